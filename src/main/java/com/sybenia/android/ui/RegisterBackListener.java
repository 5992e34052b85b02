/*
 * Click handler that treats a tap on its view like the system back button by calling the
 * activity's onBackPressed().
 */
package com.sybenia.android.ui;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
