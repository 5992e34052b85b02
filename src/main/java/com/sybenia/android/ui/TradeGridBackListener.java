/*
 * Click handler that behaves like the system back button by calling the grid activity's
 * onBackPressed().
 */
package com.sybenia.android.ui;

import android.view.View;

class TradeGridBackListener implements View.OnClickListener {

    final TradeGridActivity activity;

    TradeGridBackListener(TradeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
