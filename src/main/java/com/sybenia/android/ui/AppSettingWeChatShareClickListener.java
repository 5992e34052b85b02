/*
 * Forwards each click to the activity's shareApp with the value 1; the clicked view plays no part.
 */
package com.sybenia.android.ui;

import android.view.View;

class AppSettingWeChatShareClickListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppSettingWeChatShareClickListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareApp(1);
    }
}
