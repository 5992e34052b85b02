package com.sybenia.android.ui;

import android.view.View;

class AppSettingThirdClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingThirdClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAbout();
    }
}
