/*
 * Holds one trade row's Trade. On tap it passes the clicked view and that Trade to TradeAdapter's
 * listener, read when the click happens.
 */
package com.sybenia.android.ui.adapter;

import android.view.View;

import com.sybenia.android.api.model.Trade;

class TradeClickListener implements View.OnClickListener {
    final TradeAdapter adapter;
    final Trade trade;

    TradeClickListener(TradeAdapter adapter, Trade trade) {
        this.adapter = adapter;
        this.trade = trade;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, trade);
    }
}
