/*
 * Checks the battery and page-margin bitmaps under Robolectric's native graphics mode, so real
 * pixels can be read back. Each image is identified by its centre pixel, so two images count as
 * different only when their centres differ. The first two tests call the loader directly. The
 * third draws a reader page widget after writing the colour profile, the page animation and a
 * battery broadcast, and expects the loader's own bitmaps at the battery corner and in the side
 * margins.
 */
package com.alretec.reader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;

import com.alretec.reader.R;

import org.geometerplus.fbreader.fbreader.options.PageTurningOptions;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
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

    /**
     * Centre pixel, used as a fingerprint: the tests compare whole images by this one colour.
     */
    private static int middle(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void eachThemeAndLevelHasItsOwnImageAtTheBatterySize() {
        int width = context.getResources().getDimensionPixelSize(R.dimen.battery_bitmap_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.battery_bitmap_height);
        Set<Integer> colors = new HashSet<>();
        // Themes 0 to 4 and levels 1 to 10 give 5 × 10 = 50 combinations, so 50 distinct centre
        // colours means no two combinations share an image.
        for (int theme = 0; theme <= 4; theme++) {
            for (int level = 1; level <= 10; level++) {
                Bitmap bitmap = BatteryBitmapLoader.getBatteryBitmap(context, theme, level);
                assertEquals(width, bitmap.getWidth());
                assertEquals(height, bitmap.getHeight());
                colors.add(middle(bitmap));
            }
        }
        assertEquals(50, colors.size());
        // Once bitmaps have been loaded, the loader's static size fields are expected to hold the
        // dimension resources.
        assertEquals(width, BatteryBitmapLoader.batteryWidth);
        assertEquals(height, BatteryBitmapLoader.batteryHeight);
        // Levels out of range (0 and 11) are expected to give the same image as theme 3 at level
        // 1, with theme 0 and theme 2 alike.
        int nightOne = middle(BatteryBitmapLoader.getBatteryBitmap(context, 3, 1));
        assertEquals(nightOne, middle(BatteryBitmapLoader.getBatteryBitmap(context, 0, 0)));
        assertEquals(nightOne, middle(BatteryBitmapLoader.getBatteryBitmap(context, 2, 11)));
        assertNull(BatteryBitmapLoader.getBatteryBitmap(null, 0, 1));
    }

    @Test
    public void theSlideMarginsSpanTheScreenHeight() {
        Bitmap left = BatteryBitmapLoader.getSlideLeftBitmap(context);
        Bitmap right = BatteryBitmapLoader.getSlideRightBitmap(context);
        // The margin strips are as tall as the screen that BrightnessHelper reports, and the left
        // one is as wide as slideMarginWidth.
        assertEquals(ReaderConstants.slideMarginWidth, left.getWidth());
        assertEquals(BrightnessHelper.getScreenHeight(context), left.getHeight());
        assertEquals(BrightnessHelper.getScreenHeight(context), right.getHeight());
        // Left and right strips must be distinct images, told apart by their centre pixels.
        assertEquals(false, middle(left) == middle(right));
        assertNull(BatteryBitmapLoader.getSlideLeftBitmap(null));
    }

    /**
     * Lays out a fresh reader widget at 400 × 600 and renders it into an ARGB bitmap, so a test
     * can read what the widget drew with the options current at that moment.
     */
    private Bitmap drawPage() {
        ZLAndroidWidget page = new ZLAndroidWidget(context);
        page.layout(0, 0, 400, 600);
        Bitmap drawn = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        return drawn;
    }

    @Test
    public void theReaderPageShowsTheBatteryOfItsProfileAndTheMarginsWhenPagesSlide() {
        // These option objects are created only to write values, and the widget drawn later is
        // expected to read the same settings back.
        new ViewOptions().ColorProfileName.setValue("defaultEye");
        new PageTurningOptions().CustomAnimation_2.setValue(ZLView.CustomAnimation.slide);
        // The broadcast is sent sticky so the battery state stays available to a later read of
        // ACTION_BATTERY_CHANGED; 51 on a scale of 100 is expected to show as level 6.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 51).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Bitmap drawn = drawPage();
        // The defaultEye profile is expected to draw theme 1's battery.
        Bitmap battery = BatteryBitmapLoader.getBatteryBitmap(context, 1, 6);
        int margin = ReaderConstants.slideMarginWidth;
        // The battery sits in the bottom-right corner, inset by the margin width on both axes, so
        // its centre is at x = 400 − margin − width/2 and y = 600 − margin − height/2.
        assertEquals(middle(battery), drawn.getPixel(400 - margin - battery.getWidth() / 2, 600 - margin - battery.getHeight() / 2));
        // Halfway down the page (y = 300), the middle of each side margin shows the matching slide
        // strip.
        assertEquals(middle(BatteryBitmapLoader.getSlideLeftBitmap(context)), drawn.getPixel(margin / 2, 300));
        assertEquals(middle(BatteryBitmapLoader.getSlideRightBitmap(context)), drawn.getPixel(400 - margin / 2, 300));

        // With curl paging, the left margin is expected to show a fixed colour instead of the left
        // strip.
        new PageTurningOptions().CustomAnimation_2.setValue(ZLView.CustomAnimation.curl);
        assertEquals(Color.rgb(0xcc, 0xe8, 0xcf), drawPage().getPixel(margin / 2, 300));
    }
}
