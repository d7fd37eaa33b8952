/*
 * Base for screens that fetch data. onCreate puts the subclass's content and a PageState overlay
 * in one FrameLayout, shows the loading state and then calls loadData. Subclasses supply
 * createContentView and loadData, and call setLoadState when the data arrives or fails. goBack
 * pairs finish with the slide-out transition from loadFinishAnim.
 */
package com.alretec.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alretec.reader.R;
import com.alretec.reader.views.PageState;
import com.alretec.reader.views.TitleBarView;

/**
 * A screen that loads its data: its content shows under a load-state view until the data is
 * there.
 */
public abstract class BaseActivity extends Activity {
    protected PageState mLoadStateView;
    protected View loadingView;

    protected abstract View createContentView();

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        View content = createContentView();
        root.addView(content);
        mLoadStateView = new PageState(this);
        loadingView = mLoadStateView.getLoadingView();
        // Added after the content, so the FrameLayout draws the load-state view on top of it.
        root.addView(mLoadStateView);
        setContentView(root);
        // Searched for inside the content view, so a layout without a title_bar view skips the
        // back-button setting.
        TitleBarView titleBar = (TitleBarView) content.findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setLeftButtonVisible(shouldShowBackButton());
        }
        // Loading is set before loadData runs, so a subclass that answers at once can still
        // replace it.
        setLoadState(PageState.LoadState.LOADING);
        loadData();
    }

    protected String getTitleText() {
        return "";
    }

    protected String getNickname() {
        return "";
    }

    protected boolean shouldShowBackButton() {
        return true;
    }

    protected void setLoadState(PageState.LoadState state) {
        mLoadStateView.setLoadState(state);
    }

    /** Closes the screen, sliding it out. */
    public void goBack() {
        finish();
        // overridePendingTransition has to follow finish to apply to this exit.
        loadFinishAnim(true);
    }

    /** Slides a screen out when it finishes, else in. */
    protected void loadFinishAnim(boolean finishing) {
        if (finishing) {
            overridePendingTransition(0, R.anim.slide_out_right);
        } else {
            overridePendingTransition(R.anim.slide_in_right, 0);
        }
    }
}
