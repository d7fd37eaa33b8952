/*
 * Lays a white, clickable cover over a screen, holding a spinner and an error message centred in
 * the same spot; setLoadState shows at most one of them and hides the whole cover on success.
 */
package com.alretec.reader.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alretec.reader.R;

/**
 * Covers a screen while its data loads (a spinner) or when loading failed (a message); gone once
 * it succeeded.
 */
public class PageState extends FrameLayout {
    public enum LoadState { LOADING, SUCCEED, ERROR }

    private final ProgressBar loadingView;
    private final TextView errorView;

    public PageState(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Clickable so that touches stop here and do not reach the screen underneath while the
        // cover shows.
        setClickable(true);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setText(R.string.load_error);
        errorView.setTextColor(Color.DKGRAY);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ProgressBar getLoadingView() {
        return loadingView;
    }

    public void setLoadState(LoadState state) {
        // On SUCCEED the whole cover goes; on LOADING only the spinner shows, on ERROR only the
        // message.
        setVisibility(state == LoadState.SUCCEED ? GONE : VISIBLE);
        loadingView.setVisibility(state == LoadState.LOADING ? VISIBLE : GONE);
        errorView.setVisibility(state == LoadState.ERROR ? VISIBLE : GONE);
    }
}
