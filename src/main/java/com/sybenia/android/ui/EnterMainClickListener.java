/*
 * Click handler that reaches the activity through the pager adapter's activity field and calls its
 * enterMainAndFinish().
 */
package com.sybenia.android.ui;

import android.view.View;

class EnterMainClickListener implements View.OnClickListener {

    final AppOverviewPagerAdapter pagerAdapter;

    EnterMainClickListener(AppOverviewPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        this.pagerAdapter.activity.enterMainAndFinish();
    }
}
