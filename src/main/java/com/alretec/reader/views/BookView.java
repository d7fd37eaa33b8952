/*
 * Stacks a cover image and a white centred title in one frame; the title is added second, so it
 * draws over the cover.
 */
package com.alretec.reader.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alretec.reader.R;

/**
 * A book's cover; without one, the placeholder with the title on it.
 */
public class BookView extends FrameLayout {
    private final Base2345ImageView cover;
    private final TextView title;

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both children fill the frame, so the title is centred over the whole cover.
        cover = new Base2345ImageView(context, null);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** showTitle writes the title over the cover too. */
    public void loadCover(String url, String bookTitle, boolean showTitle) {
        // A null or empty address counts as no cover: the placeholder image shows and the title is
        // visible whatever showTitle says.
        boolean noCover = TextUtils.isEmpty(url);
        if (noCover) {
            cover.setImageURI(R.drawable.zhanweifu_book);
        } else {
            cover.setImageURI(url);
        }
        title.setText(bookTitle);
        title.setVisibility(noCover || showTitle ? VISIBLE : GONE);
    }
}
