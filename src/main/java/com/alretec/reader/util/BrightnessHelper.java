/*
 * Holds the day and night brightness options in a shared instance and offers static helpers that
 * set a window's brightness and read screen and status-bar sizes. A window given an explicit level
 * keeps it until applySystemBrightness hands control back to the system setting.
 */
package com.alretec.reader.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;

/**
 * Screen sizes and the reader's brightness: the stored day and night levels (0 follows the
 * system) and how they are applied to a window.
 */
public class BrightnessHelper {
    private static final BrightnessHelper INSTANCE = new BrightnessHelper();
    public final ZLIntegerRangeOption dayBrightness = new ZLIntegerRangeOption("LookNFeel", "DayBrightness", 0, 100, 0);
    public final ZLIntegerRangeOption nightBrightness = new ZLIntegerRangeOption("LookNFeel", "NightBrightness", 0, 100, 0);

    public static BrightnessHelper getInstance() {
        return INSTANCE;
    }

    public static void applySystemBrightness(Activity activity) {
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    /** Applies a level from 1 to 100. */
    public static void applyBrightness(Activity activity, int level) {
        // Maps the level onto the window's 0 to 1 scale: 40 becomes 0.4.
        setWindowBrightness(activity, level / 100f);
    }

    private static void setWindowBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }

    public static int getStatusBarHeight(Context context) {
        // The status bar height is looked up by name among the platform's dimension resources;
        // with no such resource the result is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setViewHeight(View view, int height) {
        // The view must already have layout params, as it does from a parent or from inflation.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 33 dp at
        // density 1.5 is 49.5, which becomes 50.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
