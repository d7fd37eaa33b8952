// Stand-in for the reader engine (FBReader, as the maker rewrote it): a popup panel of buttons in the reader activity.
package org.geometerplus.android.fbreader;

import android.widget.RelativeLayout;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

abstract class ButtonsPopupPanel extends ZLApplication.PopupPanel {
    protected FBReader mActivity;
    protected CustomPopupWindow myWindow;

    ButtonsPopupPanel(FBReaderApp fbReader) {
        super(fbReader);
    }

    public abstract void createControlPanel(FBReader activity, RelativeLayout root);

    public void createControlPanel(FBReader activity, RelativeLayout root, Object... params) {
        createControlPanel(activity, root);
    }

    @Override
    protected void show_() {
        if (myWindow != null) {
            myWindow.show();
        }
    }

    @Override
    protected void hide_() {
        if (myWindow != null) {
            myWindow.hide();
        }
    }
}
