/*
 * Extends the common book row binding with the two views that only search results have. The
 * unbinder's constructor first runs the parent constructor, which binds the nine common views,
 * then looks up left_resource_tv and from_platform_name. unbind mirrors this order by clearing the
 * parent's fields before its own.
 */
package com.alretec.reader.adapter.booklist;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.alretec.reader.R;

public class SearchResultBookAdapter$SearchResultBookViewHolder$$ViewBinder<T extends SearchResultBookAdapter.SearchResultBookViewHolder> extends CommonBookAdapter$BookViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
                               Object source) {
    return new SearchResultViewHolderUnbinder<>(target, finder, source);
  }

  protected static class SearchResultViewHolderUnbinder<T extends SearchResultBookAdapter.SearchResultBookViewHolder> extends CommonBookAdapter$BookViewHolder$$ViewBinder.BookViewHolderUnbinder<T> {
    protected SearchResultViewHolderUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.left_resource_tv = finder.findRequiredViewAsType(source, R.id.left_resource_tv, "field 'left_resource_tv'", TextView.class);
      target.from_platform_name = finder.findRequiredViewAsType(source, R.id.from_platform_name, "field 'from_platform_name'", TextView.class);
    }

    @Override
    public void unbind() {
      // Keeps a local reference because super.unbind sets this.target to null; on a repeat call,
      // super.unbind throws before these fields are touched.
      T target = this.target;
      super.unbind();

      target.left_resource_tv = null;
      target.from_platform_name = null;
    }
  }
}
