/*
 * Profile screen that only shows the nickname saved under "nickname" in the app's shared
 * preferences, centered. When none is saved the text is empty.
 */
package com.alretec.reader.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.alretec.reader.app.MainApplication;

/**
 * The signed-in user's profile.
 */
public class MyUserEditActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(MainApplication.getSharePrefer().getString("nickname", ""));
        setContentView(text);
    }
}
