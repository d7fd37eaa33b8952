package com.alretec.reader.util;

import android.os.Environment;

import java.io.File;

public class ReaderConstants {
    /** Where downloaded apps are kept. */
    public static final String DOWNLOAD_PATH =
            new File(Environment.getExternalStorageDirectory(), "reader/download").getPath();
    /** How long a popup's exit animation runs, in ms. */
    public static final long POPUP_ANIMATION_DELAY = 200;
    /** Width of the page-margin strips, in px. */
    public static int slideMarginWidth = 24;
}
