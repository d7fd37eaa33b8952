/*
 * Callbacks for a title bar's left and right buttons, each given the clicked view.
 */
package com.alretec.reader.listener;

import android.view.View;

public interface TitleBarListener {
    void btnLeftListener(View view);

    void btnRightListener(View view);
}
