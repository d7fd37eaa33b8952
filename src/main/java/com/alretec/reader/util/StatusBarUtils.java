package com.alretec.reader.util;

import android.os.Build;
import android.view.View;

/**
 * The screens draw under a translucent status bar from KitKat on: the view that stands in for the
 * bar shows there only.
 */
public class StatusBarUtils {
    public static void adaptStatusBar(View statusBarView) {
        statusBarView.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
    }
}
