/*
 * Maps the home title bar's three actions to MainActivity screens. The left action opens the trade
 * grid, and the right action always opens login. The user action depends on the login state kept
 * in preferences.
 */
package com.sybenia.android.ui;

import android.view.View;

import com.sybenia.android.api.model.User;
import com.sybenia.android.view.OnHomeTitleActionListener;

class MainItemEventHandler implements OnHomeTitleActionListener {
    final MainActivity activity;

    MainItemEventHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.openTradeGrid();
    }

    @Override
    public void onUserClick(View v, User user) {
        // Open the user center when logged in,
        // otherwise open the login activity
        if (activity.preferences.isUserLogin()) {
            // The user object supplied by the title bar is forwarded unchanged to the user center.
            activity.openUserCenter(user);
        } else {
            activity.openLogin();
        }
    }

    @Override
    public void onRightClick(View v) {
        activity.openLogin();
    }
}
