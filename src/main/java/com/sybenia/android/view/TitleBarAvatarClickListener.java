package com.sybenia.android.view;

import android.view.View;

/**
 * Same as the icon click: reports onUserClick with the current user.
 */
class TitleBarAvatarClickListener implements View.OnClickListener {
    final HomeTitleBar titleBar;

    TitleBarAvatarClickListener(HomeTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        if (titleBar.actionListener != null) {
            titleBar.actionListener.onUserClick(view, titleBar.user);
        }
    }
}
