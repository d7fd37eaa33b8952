/*
 * Update prompt filled from intent extras. The version is formatted into the update_version
 * string, the change log is shown as is, and the download button opens downurl with an ACTION_VIEW
 * intent.
 */
package com.alretec.reader.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alretec.reader.R;

/**
 * Offers the new version: its number, what changed and a button that fetches it. A forced update
 * can't be left with back.
 */
public class UpdateVersionFrgtActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_version);
        ((TextView) findViewById(R.id.update_version)).setText(
                getString(R.string.update_version, getIntent().getStringExtra("user_version")));
        ((TextView) findViewById(R.id.update_log)).setText(getIntent().getStringExtra("updatelog"));
        findViewById(R.id.update_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the address to whichever app handles ACTION_VIEW for it; nothing is
                // downloaded in this activity.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("downurl"))));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored only when force_update_flag is 1. A missing extra reads as 0, so the
        // screen then closes normally.
        if (getIntent().getIntExtra("force_update_flag", 0) != 1) {
            super.onBackPressed();
        }
    }
}
