/*
 * Sends every click, whichever view it comes from, to the settings activity's openAbout.
 */
package com.sybenia.android.ui;

import android.view.View;

class AppSettingAboutClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingAboutClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAbout();
    }
}
