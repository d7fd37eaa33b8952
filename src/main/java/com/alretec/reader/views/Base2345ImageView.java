package com.alretec.reader.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's image view: a Fresco view that also takes an image resource.
 */
public class Base2345ImageView extends SimpleDraweeView {
    public Base2345ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(int resId) {
        setImageURI(UriUtil.getUriForResourceId(resId));
    }
}
