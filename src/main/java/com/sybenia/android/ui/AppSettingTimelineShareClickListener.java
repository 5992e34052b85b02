/*
 * Turns each click into activity.shareApp(0), unlike the 3 passed by the QQ share listener; the
 * clicked view is never used.
 */
package com.sybenia.android.ui;

import android.view.View;

class AppSettingTimelineShareClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingTimelineShareClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp(0);
    }
}
