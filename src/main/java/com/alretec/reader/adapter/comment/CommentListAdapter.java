/*
 * Holds the view holder for the comment_item layout. When a holder is built, ButterKnife binds
 * each annotated field to the view with that id. MyBookCommentAdapter creates these holders and
 * fills the avatar, name, time, title, content and both counts. The other fields (vip badge,
 * level, honour title, hot mark, thumb-up icon and animation, comment icon and layouts) are bound
 * but not set there.
 */
package com.alretec.reader.adapter.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretec.reader.R;
import com.alretec.reader.views.Base2345ImageView;
import com.alretec.reader.views.draweetext.DraweeTextView;

/**
 * Book comment rows.
 */
public class CommentListAdapter {
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_reader_head_photo) public Base2345ImageView avatar;
        @BindView(R.id.tv_reader_head_vip) public TextView tvReaderVip;
        @BindView(R.id.tv_reader_head_name) public TextView tvReaderName;
        @BindView(R.id.iv_reader_head_vip_level) public TextView tvReaderVipLevel;
        @BindView(R.id.tv_reader_head_honour_title) public TextView tvReaderHonourTitle;
        @BindView(R.id.iv_reader_head_is_hot_comment) public ImageView ivIsHotComment;
        @BindView(R.id.tv_reader_head_comment_time) public TextView tvCommentTime;
        @BindView(R.id.book_comment_item_reader_title) public DraweeTextView tvCommentTitle;
        @BindView(R.id.book_comment_item_reader_comment) public DraweeTextView tvCommentContent;
        @BindView(R.id.iv_book_comment_item_reader_is_support) public ImageView ivIsThumbUp;
        @BindView(R.id.iv_thumb_up_animation) public ImageView ivThumbUpAnimation;
        @BindView(R.id.tv_book_comment_item_support_num) public TextView tvSupportNum;
        @BindView(R.id.iv_book_comment_item_reader_comment_icon) public ImageView ivCommentIcon;
        @BindView(R.id.tv_book_comment_item_comment_num) public TextView tvCommentNum;
        @BindView(R.id.ll_book_comment_item_reader_comment_layout) public RelativeLayout llBookCommentItemReaderCommentLayout;
        @BindView(R.id.ll_thumb_up) public LinearLayout ll_thumb_up;
        @BindView(R.id.ll_comment) public LinearLayout ll_comment;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // Binding has to run in the constructor, before any field is read. A layout missing
            // one of these ids makes the bind throw, because @BindView fields are required by
            // default.
            ButterKnife.bind(this, itemView);
        }
    }
}
