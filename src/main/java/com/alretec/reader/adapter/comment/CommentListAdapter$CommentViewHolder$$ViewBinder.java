/*
 * Looks up every view a comment row holder needs by resource id in a source object, through a
 * ButterKnife Finder, and stores each one in the matching holder field; unbind later sets those
 * fields back to null. bind only builds a ViewBinding, whose constructor does all the lookups at
 * once and keeps the holder as its target. Each binding can be cleared once: unbind nulls target,
 * so a second call on the same binding throws. The quoted field names passed with each lookup only
 * feed the error ButterKnife raises when a required view is absent or has the wrong class.
 */
package com.alretec.reader.adapter.comment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alretec.reader.R;
import com.alretec.reader.views.Base2345ImageView;
import com.alretec.reader.views.draweetext.DraweeTextView;

/**
 * The type bound lets one binder serve CommentViewHolder and any subclass, since only fields
 * declared on CommentViewHolder are touched.
 */
public class CommentListAdapter$CommentViewHolder$$ViewBinder<T extends CommentListAdapter.CommentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T holder, Object source) {
    // A new binding is made per call, so binding the same holder twice yields two Unbinders that
    // each clear the same fields.
    return new ViewBinding<>(holder, finder, source);
  }
  
  protected static class ViewBinding<T extends CommentListAdapter.CommentViewHolder> implements Unbinder {
    protected T target;
    
    /**
     * target is set before the lookups, and a lookup that throws leaves every field bound before
     * it already set on the holder.
     */
    protected ViewBinding(T holder, Finder finder, Object source) {
      this.target = holder;
      holder.avatar = finder.findRequiredViewAsType(source, R.id.iv_reader_head_photo, "field 'avatar'", Base2345ImageView.class);
      holder.tvReaderVip = finder.findRequiredViewAsType(source, R.id.tv_reader_head_vip, "field 'tvReaderVip'", TextView.class);
      holder.tvReaderName = finder.findRequiredViewAsType(source, R.id.tv_reader_head_name, "field 'tvReaderName'", TextView.class);
      holder.tvReaderVipLevel = finder.findRequiredViewAsType(source, R.id.iv_reader_head_vip_level, "field 'tvReaderVipLevel'", TextView.class);
      holder.tvReaderHonourTitle = finder.findRequiredViewAsType(source, R.id.tv_reader_head_honour_title, "field 'tvReaderHonourTitle'", TextView.class);
      holder.ivIsHotComment = finder.findRequiredViewAsType(source, R.id.iv_reader_head_is_hot_comment, "field 'ivIsHotComment'", ImageView.class);
      holder.tvCommentTime = finder.findRequiredViewAsType(source, R.id.tv_reader_head_comment_time, "field 'tvCommentTime'", TextView.class);
      // Title and content must be DraweeTextView in the layout; a plain TextView under these ids
      // fails the class check and throws during binding.
      holder.tvCommentTitle = finder.findRequiredViewAsType(source, R.id.book_comment_item_reader_title, "field 'tvCommentTitle'", DraweeTextView.class);
      holder.tvCommentContent = finder.findRequiredViewAsType(source, R.id.book_comment_item_reader_comment, "field 'tvCommentContent'", DraweeTextView.class);
      holder.ivIsThumbUp = finder.findRequiredViewAsType(source, R.id.iv_book_comment_item_reader_is_support, "field 'ivIsThumbUp'", ImageView.class);
      holder.ivThumbUpAnimation = finder.findRequiredViewAsType(source, R.id.iv_thumb_up_animation, "field 'ivThumbUpAnimation'", ImageView.class);
      holder.tvSupportNum = finder.findRequiredViewAsType(source, R.id.tv_book_comment_item_support_num, "field 'tvSupportNum'", TextView.class);
      holder.ivCommentIcon = finder.findRequiredViewAsType(source, R.id.iv_book_comment_item_reader_comment_icon, "field 'ivCommentIcon'", ImageView.class);
      holder.tvCommentNum = finder.findRequiredViewAsType(source, R.id.tv_book_comment_item_comment_num, "field 'tvCommentNum'", TextView.class);
      holder.llBookCommentItemReaderCommentLayout = finder.findRequiredViewAsType(source, R.id.ll_book_comment_item_reader_comment_layout, "field 'llBookCommentItemReaderCommentLayout'", RelativeLayout.class);
      holder.ll_thumb_up = finder.findRequiredViewAsType(source, R.id.ll_thumb_up, "field 'll_thumb_up'", LinearLayout.class);
      holder.ll_comment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    }
    
    @Override
    public void unbind() {
      T commentViewHolder = this.target;
      // A cleared binding has no target, so this guard turns a repeated unbind into an
      // IllegalStateException instead of silently doing nothing.
      if (commentViewHolder == null)
        throw new IllegalStateException("Bindings already cleared."); 
      commentViewHolder.avatar = null;
      commentViewHolder.tvReaderVip = null;
      commentViewHolder.tvReaderName = null;
      commentViewHolder.tvReaderVipLevel = null;
      commentViewHolder.tvReaderHonourTitle = null;
      commentViewHolder.ivIsHotComment = null;
      commentViewHolder.tvCommentTime = null;
      commentViewHolder.tvCommentTitle = null;
      commentViewHolder.tvCommentContent = null;
      commentViewHolder.ivIsThumbUp = null;
      commentViewHolder.ivThumbUpAnimation = null;
      commentViewHolder.tvSupportNum = null;
      commentViewHolder.ivCommentIcon = null;
      commentViewHolder.tvCommentNum = null;
      commentViewHolder.llBookCommentItemReaderCommentLayout = null;
      commentViewHolder.ll_thumb_up = null;
      commentViewHolder.ll_comment = null;
      // Dropping target releases the holder from this binding and arms the guard above for any
      // later call.
      this.target = null;
    }
  }
}
