package com.alretec.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alretec.reader.R;

/**
 * Offers the new version: its number and what changed.
 */
public class UpdateVersionFrgtActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_version);
        ((TextView) findViewById(R.id.update_version)).setText(
                getString(R.string.update_version, getIntent().getStringExtra("user_version")));
        ((TextView) findViewById(R.id.update_log)).setText(getIntent().getStringExtra("updatelog"));
    }
}
