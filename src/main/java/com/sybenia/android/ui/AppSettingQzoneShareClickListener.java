/*
 * Forwards each click to the activity's shareApp with the value 4; which view was clicked is never
 * read.
 */
package com.sybenia.android.ui;

import android.view.View;

class AppSettingQzoneShareClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingQzoneShareClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp(4);
    }
}
