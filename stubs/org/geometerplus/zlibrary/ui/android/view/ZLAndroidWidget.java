// Stand-in for the reader engine (FBReader, as the maker rewrote it): the page widget; it paints the page in the colour profile's background.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.geometerplus.fbreader.fbreader.options.ViewOptions;

public class ZLAndroidWidget extends View {
    public ZLAndroidWidget(Context context) {
        super(context);
    }

    /** Drops the drawn pages, so the next draw lays them out again. */
    public void reset() {
        invalidate();
    }

    public void repaint() {
        invalidate();
    }

    /** Drops the pages kept for the up-down scroll. */
    public void a() {
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String profile = new ViewOptions().ColorProfileName.getValue();
        int color = Color.rgb(0xf5, 0xf0, 0xe6);
        if ("defaultDark".equals(profile)) {
            color = Color.rgb(0x1c, 0x1d, 0x1e);
        } else if ("defaultEye".equals(profile)) {
            color = Color.rgb(0xcc, 0xe8, 0xcf);
        } else if ("defaultByFresh".equals(profile)) {
            color = Color.rgb(0xff, 0xff, 0xff);
        } else if ("defaultYellow".equals(profile)) {
            color = Color.rgb(0xf2, 0xe2, 0xc0);
        }
        canvas.drawColor(color);
    }
}
