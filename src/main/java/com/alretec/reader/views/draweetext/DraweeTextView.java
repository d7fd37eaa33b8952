package com.alretec.reader.views.draweetext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view of the comment rows. */
public class DraweeTextView extends TextView {
    public DraweeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
