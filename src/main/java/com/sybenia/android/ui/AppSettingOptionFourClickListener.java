package com.sybenia.android.ui;

import android.view.View;

class AppSettingOptionFourClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingOptionFourClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp(4);
    }
}
