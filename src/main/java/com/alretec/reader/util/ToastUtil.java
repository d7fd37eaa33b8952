/*
 * Shows short toasts through the application context, so callers need no activity; showToastRes
 * resolves the string resource first.
 */
package com.alretec.reader.util;

import android.widget.Toast;

import com.alretec.reader.app.MainApplication;

/**
 * Short toasts in the application's context.
 */
public class ToastUtil {
    public static void show(String text) {
        Toast.makeText(MainApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(int resId) {
        show(MainApplication.getContext().getString(resId));
    }
}
