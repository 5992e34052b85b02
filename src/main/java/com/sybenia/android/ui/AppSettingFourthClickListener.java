package com.sybenia.android.ui;

import android.view.View;

class AppSettingFourthClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingFourthClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearCache();
    }
}
