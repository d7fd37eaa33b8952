/*
 * Builds the title bar in code: a status-bar spacer on top, then a 48 dp row with a back button on
 * the left and the title centred in the row. The spacer starts with no height and is exposed
 * through getStatusBarView so a screen can size it; the back button calls the listener given to
 * setBtnListener.
 */
package com.alretec.reader.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretec.reader.R;
import com.alretec.reader.listener.TitleBarListener;
import com.alretec.reader.util.BrightnessHelper;

/**
 * The title bar: a view as high as the status bar, then a back button and the centred title.
 */
public class TitleBarView extends LinearLayout {
    private final View statusBarView;
    private final TextView titleView;
    private final ImageButton leftButton;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        statusBarView = new View(context);
        // Height 0 so the bar shows no gap until the spacer is sized.
        addView(statusBarView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        RelativeLayout bar = new RelativeLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, BrightnessHelper.dip2px(context, 48)));
        leftButton = new ImageButton(context);
        // A fixed id lets other code find the back button by id.
        leftButton.setId(R.id.title_bar_left);
        leftButton.setImageResource(R.drawable.ic_title_back);
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        // As high as the row and only as wide as its icon, placed at the row's left by
        // RelativeLayout's default placement.
        bar.addView(leftButton, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        titleView.setTextSize(18);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centred in the whole row, not in the space beside the button, so the title stays in the
        // middle whether or not the button shows.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);
        titleView.setGravity(Gravity.CENTER);
    }

    public View getStatusBarView() {
        return statusBarView;
    }

    public void setCenterTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftButtonVisible(boolean visible) {
        leftButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBtnListener(final TitleBarListener listener) {
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.btnLeftListener(v);
            }
        });
    }
}
