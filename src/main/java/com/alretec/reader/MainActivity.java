/*
 * Launcher screen: it sets the main layout first, then hands itself to AppUtil.checkVersion.
 */
package com.alretec.reader;

import android.app.Activity;
import android.os.Bundle;

import com.alretec.reader.util.AppUtil;

/**
 * The home screen, the app's launcher.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppUtil.checkVersion(this);
    }
}
