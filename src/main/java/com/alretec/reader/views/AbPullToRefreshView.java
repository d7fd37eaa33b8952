/*
 * Wraps a list in a vertical layout with a footer below it. A pull up begun at the end of the list
 * is intercepted, switches the footer text between its prompts, and on release past 50 dp calls
 * the listener. While loading, touches pass through until finishFooterLoad hides the footer;
 * pullRefresh and consumeTouchEvent turn the gesture off.
 */
package com.alretec.reader.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretec.reader.R;
import com.alretec.reader.util.BrightnessHelper;

/**
 * Holds a list; pulling it up past its end shows a footer and asks the listener to load more,
 * until finishFooterLoad.
 */
public class AbPullToRefreshView extends LinearLayout {
    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    private static final int[] FOOTER_COLORS = {R.color.color_726a5d, R.color.color_90a484, R.color.color_999999,
            R.color.color_353738, R.color.color_725858};
    private final TextView footer;
    private final int touchSlop;
    private final int loadDistance;
    private boolean pullRefresh = true;
    private boolean consumeTouchEvent = true;
    private boolean loading;
    private float downY;
    private OnFooterLoadListener footerLoadListener;

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50 dp in pixels, used both as the footer's height and as the pull needed to load.
        loadDistance = BrightnessHelper.dip2px(context, 50);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation, so the footer sits below the inflated list.
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, loadDistance));
    }

    public void setPullRefresh(boolean enable) {
        pullRefresh = enable;
    }

    /** This view has no pull-down header: only pulling up loads. */
    public void setPullDownRefresh(boolean enable) {
    }

    public void setIsConsumeTouchEvent(boolean consume) {
        consumeTouchEvent = consume;
    }

    /** The footer's text takes the colour of the theme: 0 default, 1 eye, 2 fresh, 3 night, 4 yellow. */
    public void setBgIndex(int index) {
        // Indexes outside 0 to 4 fall back to the default colour.
        footer.setTextColor(getResources().getColor(FOOTER_COLORS[index >= 0 && index < 5 ? index : 0]));
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        footerLoadListener = listener;
    }

    public void finishFooterLoad() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private boolean atEnd() {
        View list = getChildAt(0);
        // With nothing inflated the footer is the first child and never counts as an end;
        // otherwise the list is at its end when it cannot scroll further down.
        return list != footer && !list.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!consumeTouchEvent || !pullRefresh || loading) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The press point is kept here because, once the gesture is intercepted, onTouchEvent
            // measures the pull from it.
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Taken only for an upward pull beyond the touch slop, so taps and downward scrolls
            // still reach the list.
            return downY - event.getY() > touchSlop && atEnd();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!consumeTouchEvent || !pullRefresh || loading) {
            return false;
        }
        // At density 2 loadDistance is 100 px, so a finger moved from 800 to 690 has pulled 110
        // and a release would load.
        boolean farEnough = downY - event.getY() >= loadDistance;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                footer.setVisibility(VISIBLE);
                footer.setText(farEnough ? R.string.pull_release_to_load : R.string.pull_up_to_load);
                return true;
            case MotionEvent.ACTION_UP:
                if (farEnough && footerLoadListener != null) {
                    // Set before calling the listener, so no new pull starts until
                    // finishFooterLoad.
                    loading = true;
                    footer.setText(R.string.pull_loading);
                    footerLoadListener.onFooterLoad(this);
                } else {
                    footer.setVisibility(GONE);
                }
                return true;
            default:
                return true;
        }
    }
}
