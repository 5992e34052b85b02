/*
 * Forwards clicks on the view it is attached to into the activity's openLearnSettings(), keeping
 * no state of its own.
 */
package com.sybenia.android.ui;

import android.view.View;

class AppSettingClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingClickListener(AppSettingActivity appSettingActivity) {
        activity = appSettingActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openLearnSettings();
    }
}
