/*
 * Handles a click on the title bar's right button by reporting onRightClick to HomeTitleBar's
 * actionListener, when one is set at click time.
 */
package com.sybenia.android.view;

import android.view.View;

class TitleBarRightClickListener implements View.OnClickListener {
    final HomeTitleBar titleBar;

    TitleBarRightClickListener(HomeTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.actionListener != null) {
            titleBar.actionListener.onRightClick(v);
        }
    }
}
