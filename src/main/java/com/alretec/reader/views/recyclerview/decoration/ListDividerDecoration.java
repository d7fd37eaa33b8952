/*
 * Reserves space under each row of a RecyclerView and paints a divider line in that space between
 * the rows on screen.
 */
package com.alretec.reader.views.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alretec.reader.R;
import com.alretec.reader.util.BrightnessHelper;

/**
 * A line between the rows of a vertical list, dividerDp high, inset insetDp on the left.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    public ListDividerDecoration(Context context, int dividerDp, int insetDp) {
        paint.setColor(context.getResources().getColor(R.color.color_e5e5e5));
        height = BrightnessHelper.dip2px(context, dividerDp);
        // Both sizes are turned into pixels once: 1 dp at density 3 gives 3 px.
        inset = BrightnessHelper.dip2px(context, insetDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row gets the gap, the last one included, though no line is drawn under the last.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children on screen are drawn, each but the last; the line spans from the left
        // padding plus the inset to the right padding.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }
}
