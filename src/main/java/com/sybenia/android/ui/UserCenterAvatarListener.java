/*
 * Holds the user center activity and, on each click, calls its showImageSourceDialog; nothing
 * about the clicked view is read.
 */
package com.sybenia.android.ui;

import android.view.View;

class UserCenterAvatarListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterAvatarListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    /**
     * Opens the image source choice.
     */
    @Override
    public void onClick(View v) {
        this.activity.showImageSourceDialog();
    }
}
