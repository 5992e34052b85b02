package com.sybenia.android.ui;

import android.view.View;

class AppSettingOptionOneClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingOptionOneClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp(1);
    }
}
