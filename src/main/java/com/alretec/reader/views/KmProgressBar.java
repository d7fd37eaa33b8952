/*
 * Draws a bar filled from the left in proportion to a progress value from 0 to 100.
 */
package com.alretec.reader.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alretec.reader.R;

/**
 * A bar filled to its progress, from 0 to 100.
 */
public class KmProgressBar extends View {
    private final Paint paint = new Paint();
    private float progress;

    public KmProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.app_main_color));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Requests a redraw so the new width shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The filled width is the view width times progress over 100: 25 on a 300 px view fills 75
        // px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
