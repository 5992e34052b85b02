package com.sybenia.android.ui;

import android.view.View;

class AppSettingSecondClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingSecondClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkUpdate();
    }
}
