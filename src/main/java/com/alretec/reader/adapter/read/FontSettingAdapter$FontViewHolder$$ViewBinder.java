/*
 * Finds the icon, name, size and action views of a font row by resource id through a ButterKnife
 * Finder and stores them in FontViewHolder's fields; unbind nulls them again. The binding keeps
 * the holder as its target and can be cleared once, after which target is null and a further
 * unbind throws IllegalStateException. A missing view, or one not of the requested class, makes
 * the lookup throw during binding.
 */
package com.alretec.reader.adapter.read;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alretec.reader.R;
import com.alretec.reader.views.Base2345ImageView;

public class FontSettingAdapter$FontViewHolder$$ViewBinder<T extends FontSettingAdapter.FontViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T holder, Object source) {
    return new ViewBinding<>(holder, finder, source);
  }
  
  protected static class ViewBinding<T extends FontSettingAdapter.FontViewHolder> implements Unbinder {
    protected T target;
    
    protected ViewBinding(T holder, Finder finder, Object source) {
      this.target = holder;
      holder.icon = finder.findRequiredViewAsType(source, R.id.font_icon, "field 'icon'", Base2345ImageView.class);
      holder.name = finder.findRequiredViewAsType(source, R.id.font_name, "field 'name'", TextView.class);
      holder.size = finder.findRequiredViewAsType(source, R.id.font_size, "field 'size'", TextView.class);
      holder.btn = finder.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    }
    
    @Override
    public void unbind() {
      T fontViewHolder = this.target;
      if (fontViewHolder == null)
        throw new IllegalStateException("Bindings already cleared."); 
      fontViewHolder.icon = null;
      fontViewHolder.name = null;
      fontViewHolder.size = null;
      fontViewHolder.btn = null;
      this.target = null;
    }
  }
}
