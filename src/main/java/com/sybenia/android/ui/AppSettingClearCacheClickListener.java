/*
 * Passes each click on to activity.clearCache and ignores which view was clicked. The activity is
 * held for the listener's whole life.
 */
package com.sybenia.android.ui;

import android.view.View;

class AppSettingClearCacheClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingClearCacheClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearCache();
    }
}
