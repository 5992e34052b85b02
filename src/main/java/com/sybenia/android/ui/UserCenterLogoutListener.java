/*
 * Click handler that forwards taps to the activity's confirmLogout(); it does not call logout()
 * itself.
 */
package com.sybenia.android.ui;

import android.view.View;

class UserCenterLogoutListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserCenterLogoutListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmLogout();
    }

}
