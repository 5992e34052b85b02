/*
 * A click on its view calls the login activity's loginQQ; the view argument goes unused.
 */
package com.sybenia.android.ui;

import android.view.View;

class QqLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    QqLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginQQ();
    }
}
