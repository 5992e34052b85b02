package com.sybenia.android.ui;

import android.view.View;

class UserCenterUnitListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterUnitListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    /**
     * Asks for confirmation rather than logging out directly.
     */
    @Override
    public void onClick(View v) {
        this.activity.confirmLogout();
    }
}
