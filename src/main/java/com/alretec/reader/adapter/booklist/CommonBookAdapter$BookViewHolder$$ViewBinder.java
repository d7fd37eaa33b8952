/*
 * Binds the nine views of a CommonBookAdapter.BookViewHolder: cover icon, title, comment, author,
 * word count, two tag labels, status image and rank. bind returns an unbinder whose constructor
 * finds each view by resource id in the source and assigns it to the matching holder field. unbind
 * sets all nine fields to null and then clears its own target. The search result binder reuses
 * this unbinder and adds its own fields after calling this constructor.
 */
package com.alretec.reader.adapter.booklist;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alretec.reader.R;
import com.alretec.reader.views.Base2345ImageView;

public class CommonBookAdapter$BookViewHolder$$ViewBinder<T extends CommonBookAdapter.BookViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
                               Object source) {
    return new BookViewHolderUnbinder<>(target, finder, source);
  }

  protected static class BookViewHolderUnbinder<T extends CommonBookAdapter.BookViewHolder> implements Unbinder {
    protected T target;

    protected BookViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", Base2345ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.comment = finder.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
      target.author = finder.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
      target.word = finder.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
      target.tag_one = finder.findRequiredViewAsType(source, R.id.tag_one, "field 'tag_one'", TextView.class);
      target.tag_two = finder.findRequiredViewAsType(source, R.id.tag_two, "field 'tag_two'", TextView.class);
      // The status field is bound to the view with id book_status_view, not to an id named status.
      target.status = finder.findRequiredViewAsType(source, R.id.book_status_view, "field 'status'", Base2345ImageView.class);
      target.rank = finder.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a repeat call, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.icon = null;
      target.title = null;
      target.comment = null;
      target.author = null;
      target.word = null;
      target.tag_one = null;
      target.tag_two = null;
      target.status = null;
      target.rank = null;

      this.target = null;
    }
  }
}
