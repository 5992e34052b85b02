/*
 * Holds the user center activity and, on each click, calls its openWordsReview; nothing about the
 * clicked view is read.
 */
package com.sybenia.android.ui;

import android.view.View;

class UserCenterReviewListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterReviewListener(UserCenterActivity userCenterActivity) {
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
