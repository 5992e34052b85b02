/*
 * Forwards a click on a trade item to MainActivity.openBook with that trade; the clicked view is
 * not used.
 */
package com.sybenia.android.ui;

import android.view.View;

import com.sybenia.android.api.model.Trade;
import com.sybenia.android.ui.adapter.OnTradeFooterClickListener;

class TradeItemClickHandler implements OnTradeFooterClickListener {
    final MainActivity activity;

    TradeItemClickHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, Trade trade) {
        activity.openBook(trade);
    }
}
