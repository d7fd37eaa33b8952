package com.alretec.reader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;

import com.alretec.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryBitmapLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static int middle(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void eachThemeAndLevelHasItsOwnImageAtTheBatterySize() {
        int width = context.getResources().getDimensionPixelSize(R.dimen.battery_bitmap_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.battery_bitmap_height);
        Set<Integer> colors = new HashSet<>();
        for (int theme = 0; theme <= 4; theme++) {
            for (int level = 1; level <= 10; level++) {
                Bitmap bitmap = BatteryBitmapLoader.getBatteryBitmap(context, theme, level);
                assertEquals(width, bitmap.getWidth());
                assertEquals(height, bitmap.getHeight());
                colors.add(middle(bitmap));
            }
        }
        assertEquals(50, colors.size());
        assertEquals(width, BatteryBitmapLoader.batteryWidth);
        assertEquals(height, BatteryBitmapLoader.batteryHeight);
        int nightOne = middle(BatteryBitmapLoader.getBatteryBitmap(context, 3, 1));
        assertEquals(nightOne, middle(BatteryBitmapLoader.getBatteryBitmap(context, 0, 0)));
        assertEquals(nightOne, middle(BatteryBitmapLoader.getBatteryBitmap(context, 2, 11)));
        assertNull(BatteryBitmapLoader.getBatteryBitmap(null, 0, 1));
    }

    @Test
    public void theSlideMarginsSpanTheScreenHeight() {
        Bitmap left = BatteryBitmapLoader.getSlideLeftBitmap(context);
        Bitmap right = BatteryBitmapLoader.getSlideRightBitmap(context);
        assertEquals(ReaderConstants.slideMarginWidth, left.getWidth());
        assertEquals(BrightnessHelper.getScreenHeight(context), left.getHeight());
        assertEquals(BrightnessHelper.getScreenHeight(context), right.getHeight());
        assertEquals(false, middle(left) == middle(right));
        assertNull(BatteryBitmapLoader.getSlideLeftBitmap(null));
    }
}
