/*
 * Click handler that reads the name currently shown in the activity's nameView and passes that
 * untrimmed text to openNickNameEditor().
 */
package com.sybenia.android.ui;

import android.view.View;

class UserCenterNameClickListener implements View.OnClickListener {

    final UserCenterActivity activity;
    UserCenterNameClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public void onClick(View v) {
        String name = this.activity.nameView.getText().toString();
        this.activity.openNickNameEditor(name);
    }
}
