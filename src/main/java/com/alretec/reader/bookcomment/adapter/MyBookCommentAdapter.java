/*
 * RecyclerView adapter over CommentEntity items that reuses CommentListAdapter.CommentViewHolder
 * with the comment_item layout. setData swaps the whole list and redraws it. Each bind copies one
 * comment's fields into the row and attaches a click handler, which passes the row's view and
 * comment to the CommentClickListener when one is set.
 */
package com.alretec.reader.bookcomment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alretec.reader.R;
import com.alretec.reader.adapter.comment.CommentListAdapter;
import com.alretec.reader.entities.UserGeneralInfoEntity.CommentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own book comments.
 */
public class MyBookCommentAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentViewHolder> {
    public interface CommentClickListener {
        void onCommentItemClick(View view, CommentEntity entity);
    }

    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setData is called.
     */
    private List<CommentEntity> comments = new ArrayList<>();
    private CommentClickListener listener;

    public MyBookCommentAdapter(Context context) {
        this.context = context;
    }

    public void setOnCommentClickListener(CommentClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CommentEntity> comments) {
        // The caller's list is held by reference. notifyDataSetChanged carries no positions, so
        // every row is redrawn.
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public CommentListAdapter.CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentListAdapter.CommentViewHolder(
                LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentListAdapter.CommentViewHolder holder, int position) {
        final CommentEntity comment = comments.get(position);
        holder.avatar.setImageURI(comment.getAvatar());
        holder.tvReaderName.setText(comment.getNickname());
        holder.tvCommentTime.setText(comment.getTime());
        holder.tvCommentTitle.setText(comment.getTitle());
        holder.tvCommentContent.setText(comment.getContent());
        // The counts are ints, so they go through String.valueOf; an int passed to setText would
        // be read as a string resource id.
        holder.tvSupportNum.setText(String.valueOf(comment.getSupport_num()));
        holder.tvCommentNum.setText(String.valueOf(comment.getReply_num()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives the
                // clicks.
                if (listener != null) {
                    listener.onCommentItemClick(v, comment);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
