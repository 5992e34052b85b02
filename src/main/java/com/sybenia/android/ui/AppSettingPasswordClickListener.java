/*
 * Forwards each click to the held AppSettingActivity's openModifyPassword; which view was clicked
 * is never looked at.
 */
package com.sybenia.android.ui;

import android.view.View;

class AppSettingPasswordClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingPasswordClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openModifyPassword();
    }
}
