package com.sybenia.android.view;

import android.view.View;

/**
 * Same as the item click: reports onUserClick with the current user.
 */
class TitleBarMenuClickListener implements View.OnClickListener {
    final HomeTitleBar titleBar;

    TitleBarMenuClickListener(HomeTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        if (titleBar.actionListener != null) {
            titleBar.actionListener.onUserClick(view, titleBar.user);
        }
    }
}
