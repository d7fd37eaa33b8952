/*
 * Screen with no sign-in form: it only shows the login_unavailable text, centered in a bare
 * TextView.
 */
package com.alretec.reader.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.alretec.reader.R;

/**
 * Stand-in for the sign-in service's screen: it signs nobody in.
 */
public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.login_unavailable);
        setContentView(text);
    }
}
