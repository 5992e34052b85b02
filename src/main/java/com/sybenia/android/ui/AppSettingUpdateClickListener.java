/*
 * Forwards each click to the activity's checkUpdate, ignoring the clicked view; the listener holds
 * no other state.
 */
package com.sybenia.android.ui;

import android.view.View;

class AppSettingUpdateClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingUpdateClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkUpdate();
    }
}
