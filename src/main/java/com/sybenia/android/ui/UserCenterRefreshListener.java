package com.sybenia.android.ui;

import android.view.View;

class UserCenterRefreshListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterRefreshListener(UserCenterActivity userCenterActivity) {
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
