// Stand-in for the reader engine (FBReader, as the maker rewrote it): the window a popup panel shows in, over the page.
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class CustomPopupWindow extends FrameLayout {
    public enum Location { BottomTopMenu }

    private final Activity activity;

    public CustomPopupWindow(Activity activity, RelativeLayout root, Location location) {
        super(activity);
        this.activity = activity;
        setVisibility(GONE);
        root.addView(this, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public Activity getActivity() {
        return activity;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
