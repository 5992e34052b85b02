/*
 * Click handler that behaves like the system back button by calling the activity's
 * onBackPressed().
 */
package com.sybenia.android.ui;

import android.view.View;

class SingleWordBackListener implements View.OnClickListener {

    final SingleWordActivity activity;
    SingleWordBackListener(SingleWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
