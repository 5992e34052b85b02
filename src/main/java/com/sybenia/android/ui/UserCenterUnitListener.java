package com.sybenia.android.ui;

import android.view.View;

class UserCenterUnitListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterUnitListener(UserCenterActivity userCenterActivity) {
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
