/*
 * Writes debug and info lines to the Android log; d and debug both log at debug level, and print
 * uses the fixed tag "Reader".
 */
package com.alretec.reader.util;

import android.util.Log;

/**
 * The app's log.
 */
public class Logger {
    private static final String TAG = "Reader";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }
}
