/*
 * Turns each click into activity.shareApp(3); the clicked view is ignored, so every view using
 * this listener shares the same way.
 */
package com.sybenia.android.ui;

import android.view.View;

class AppSettingQqShareClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingQqShareClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp(3);
    }
}
