/*
 * Pull-to-refresh handler for the main screen. A pull is allowed only while the title bar panel's
 * state is EXPANDED, and a started refresh calls MainActivity.refreshTrades.
 */
package com.sybenia.android.ui;

import android.view.View;

import com.sybenia.android.view.PanelState;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MainPtrHandler implements PtrHandler {
    final MainActivity activity;

    MainPtrHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return activity.titleBar.getCurrentState() == PanelState.EXPANDED;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.refreshTrades();
    }
}
