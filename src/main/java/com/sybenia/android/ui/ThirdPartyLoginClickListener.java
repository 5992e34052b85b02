/*
 * Click handler that calls LoginActivity.loginWeixin, whichever view was clicked.
 */
package com.sybenia.android.ui;

import android.view.View;

class ThirdPartyLoginClickListener implements View.OnClickListener{
    final LoginActivity activity;

    ThirdPartyLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginWeixin();
    }
}
