/*
 * Pull-to-refresh handler for the book list: the library's default content check decides whether a
 * pull may start, and a started pull reloads books.
 */
package com.sybenia.android.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BookRefreshHandler implements PtrHandler {

    final BookActivity activity;

    BookRefreshHandler(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // tradeId is read from the activity at each refresh, not stored here, so a change takes
        // effect on the next pull.
        activity.refreshBookList(activity.tradeId);
    }
}
