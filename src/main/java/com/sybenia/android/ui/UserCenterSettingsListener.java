/*
 * Click handler that forwards taps on its view to the user center activity's openSettings().
 */
package com.sybenia.android.ui;

import android.view.View;

class UserCenterSettingsListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterSettingsListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openSettings();
    }
}
