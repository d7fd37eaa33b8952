/*
 * Binds the three views of a BookBlockAdapter.BookBlockViewHolder. bind returns an unbinder whose
 * constructor finds icon, title and list by resource id in the source and stores them in the
 * holder's fields. unbind later sets those fields back to null. The holder reference is the
 * unbinder's only state, so unbind can run once.
 */
package com.alretec.reader.adapter.booklist;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alretec.reader.R;

public class BookBlockAdapter$BookBlockViewHolder$$ViewBinder<T extends BookBlockAdapter.BookBlockViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
                               Object source) {
    return new BookBlockViewHolderUnbinder<>(target, finder, source);
  }

  protected static class BookBlockViewHolderUnbinder<T extends BookBlockAdapter.BookBlockViewHolder> implements Unbinder {
    protected T target;

    protected BookBlockViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeat call finds target already cleared by the first call and throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.icon = null;
      target.title = null;
      target.list = null;

      this.target = null;
    }
  }
}
