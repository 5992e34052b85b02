/*
 * Handles a click on the title bar icon by reporting onUserClick with the bar's user field, read
 * at click time, when an actionListener is set.
 */
package com.sybenia.android.view;

import android.view.View;

class TitleBarIconClickListener implements View.OnClickListener {
    final HomeTitleBar titleBar;

    TitleBarIconClickListener(HomeTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        if (titleBar.actionListener != null) {
            titleBar.actionListener.onUserClick(view, titleBar.user);
        }
    }
}
