/*
 * Lists tags as text items that report a tag's id and name when clicked. setTags stores the list
 * and refreshes. bindTagItem writes each tag's name as text and stores its id and name as view
 * tags. The adapter itself is the click listener for every item: onClick reads those view tags
 * back and passes them to the OnTagClickListener.
 */
package com.alretec.reader.adapter.booklist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretec.reader.R;
import com.alretec.reader.entities.response.TagResponse;
import com.alretec.reader.util.ClickUtils;

import java.util.ArrayList;

public class BookTagAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private ArrayList<TagResponse.Tag> tags;

    private Context context;
    private OnTagClickListener listener;

    public BookTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Ignores a click that ClickUtils.isFastDoubleClick(500L) flags as a rapid repeat, so a
        // quick second tap does not reach the listener.
        if (ClickUtils.isFastDoubleClick(500L)) {
            return;
        }
        if (listener != null) {
            // The id and name come from the view tags written in bindTagItem, which is how one
            // shared listener knows which item was tapped.
            String id = (String) view.getTag(R.id.navigate_id);
            String name = (String) view.getTag(R.id.navigate_title);
            listener.onTagClick(id, name);
        }
    }

    public void setTags(ArrayList<TagResponse.Tag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    public ViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTagItem((ViewHolder) holder, position);
    }

    public void bindTagItem(ViewHolder holder, int position) {
        // Out-of-range or missing data returns without touching the holder.
        if (tags == null || tags.size() == 0 || holder == null || position >= tags.size()) {
            return;
        }
        TagResponse.Tag tag = tags.get(position);
        if (tag == null) {
            return;
        }
        holder.tag_name.setText(tag.getName());
        // Tags are rewritten on every bind, so a recycled view always carries the id and name of
        // its current tag.
        holder.tag_name.setTag(R.id.navigate_id, tag.getId());
        holder.tag_name.setTag(R.id.navigate_title, tag.getName());
        holder.tag_name.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_name)
        TextView tag_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String tagId, String tagName);
    }
}
