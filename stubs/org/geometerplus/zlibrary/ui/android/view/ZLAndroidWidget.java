// Stand-in for the reader engine (FBReader, as the maker rewrote it): the page widget; it paints the page in the colour
// profile's background, the battery in a bottom corner and, when pages slide, the margin strips at both edges.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.View;

import com.alretec.reader.util.BatteryBitmapLoader;
import com.alretec.reader.util.ReaderConstants;

import org.geometerplus.fbreader.fbreader.options.PageTurningOptions;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.view.ZLView;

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
        int theme = 0;
        if ("defaultDark".equals(profile)) {
            color = Color.rgb(0x1c, 0x1d, 0x1e);
            theme = 3;
        } else if ("defaultEye".equals(profile)) {
            color = Color.rgb(0xcc, 0xe8, 0xcf);
            theme = 1;
        } else if ("defaultByFresh".equals(profile)) {
            color = Color.rgb(0xff, 0xff, 0xff);
            theme = 2;
        } else if ("defaultYellow".equals(profile)) {
            color = Color.rgb(0xf2, 0xe2, 0xc0);
            theme = 4;
        }
        canvas.drawColor(color);
        if (new PageTurningOptions().CustomAnimation_2.getValue() == ZLView.CustomAnimation.slide) {
            Bitmap right = BatteryBitmapLoader.getSlideRightBitmap(getContext());
            canvas.drawBitmap(BatteryBitmapLoader.getSlideLeftBitmap(getContext()), 0, 0, null);
            canvas.drawBitmap(right, getWidth() - right.getWidth(), 0, null);
        }
        // The battery's level in tenths, 1 to 10, from the last battery broadcast.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int level = (battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 10 + scale - 1) / scale;
            Bitmap bitmap = BatteryBitmapLoader.getBatteryBitmap(getContext(), theme, level);
            canvas.drawBitmap(bitmap, getWidth() - bitmap.getWidth() - ReaderConstants.slideMarginWidth,
                    getHeight() - bitmap.getHeight() - ReaderConstants.slideMarginWidth, null);
        }
    }
}
