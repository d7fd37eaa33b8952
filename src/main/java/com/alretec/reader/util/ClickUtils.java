/*
 * Groups static helpers for click throttling, opening screens, checking installed apps and files,
 * and reading the signed-in user from the app's shared preferences.
 */
package com.alretec.reader.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.alretec.reader.activity.BrowserFrgtActivity;
import com.alretec.reader.activity.booklist.GuideBookDetailActivity;
import com.alretec.reader.app.MainApplication;

import java.io.File;

/**
 * Click helpers and the signed-in user as the preferences hold it.
 */
public class ClickUtils {
    /**
     * Starts at the lowest long so that the first click is never judged fast.
     */
    private static long lastClickTime = Long.MIN_VALUE;

    /** Whether this click comes within intervalMs of the last one counted. */
    public static boolean isFastDoubleClick(long intervalMs) {
        long now = SystemClock.uptimeMillis();
        // With the start value the subtraction overflows to a negative number, which the check
        // against 0 below rejects.
        long sinceLast = now - lastClickTime;
        if (0 <= sinceLast && sinceLast < intervalMs) {
            return true;
        }
        // Only counted clicks move the mark, so a burst of fast taps is measured from the first of
        // them, not from each other.
        lastClickTime = now;
        return false;
    }

    /** Stand-in for the analytics service: the event is only logged. */
    public static void onEvent(Context context, String event) {
        Logger.d("ClickUtils", "event " + event);
    }

    public static void openLink(Context context, String url) {
        // The page address reaches the browser screen as the "url" extra.
        context.startActivity(new Intent(context, BrowserFrgtActivity.class).putExtra("url", url));
    }

    public static void openBookDetail(Context context, String bookId, String bookType) {
        Intent intent = new Intent(context, GuideBookDetailActivity.class);
        intent.putExtra("detail_book_url_id", bookId);
        intent.putExtra("book_type", bookType);
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package data; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    private static SharedPreferences prefs() {
        return MainApplication.getSharePrefer();
    }

    public static long getPassId() {
        try {
            // The pass id is stored as text; a missing value reads as "0", and text that does not
            // parse also gives 0.
            return Long.parseLong(prefs().getString("passid", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isLogin() {
        // Signed in means any non-zero pass id.
        return getPassId() != 0;
    }

    public static boolean isVisitor() {
        return prefs().getBoolean("is_visitor", false);
    }

    public static String getUserPhoto() {
        return prefs().getString("photo", "");
    }

    /** 1: recent reading stays on this device. */
    public static int getSyncMode() {
        // With no stored value the mode is 0.
        return prefs().getInt("sync_mode", 0);
    }

    public static void saveColorProfile(String profileName) {
        prefs().edit().putString("color_profile", profileName).apply();
    }
}
