package com.sybenia.android.ui;

import android.view.View;

class UserCenterLogoutListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterLogoutListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    /**
     * Opens the words review screen.
     */
    @Override
    public void onClick(View v) {
        this.activity.openWordsReview();
    }

}
