/*
 * Binds the single tag_name text view of a BookTagAdapter.ViewHolder. The unbinder's constructor
 * finds the view by id in the source and stores it in the holder, and unbind clears it again. The
 * holder reference is the unbinder's only state. Once unbind has set it to null, a further unbind
 * throws IllegalStateException.
 */
package com.alretec.reader.adapter.booklist;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alretec.reader.R;

public class BookTagAdapter$ViewHolder$$ViewBinder<T extends BookTagAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
                               Object source) {
    return new TagViewHolderUnbinder<>(target, finder, source);
  }

  protected static class TagViewHolderUnbinder<T extends BookTagAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected TagViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tag_name = finder.findRequiredViewAsType(source, R.id.tag_name, "field 'tag_name'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tag_name = null;

      this.target = null;
    }
  }
}
