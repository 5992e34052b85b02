/*
 * Handles a click on the title bar's back button by reporting onLeftClick to HomeTitleBar's
 * actionListener, when one is set at click time.
 */
package com.sybenia.android.view;

import android.view.View;

class TitleBarBackClickListener implements View.OnClickListener {
    final HomeTitleBar titleBar;

    TitleBarBackClickListener(HomeTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.actionListener != null) {
            titleBar.actionListener.onLeftClick(v);
        }
    }
}
