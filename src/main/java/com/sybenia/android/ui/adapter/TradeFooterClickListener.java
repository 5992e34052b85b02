/*
 * Does the same for TradeFooterAdapter. On tap it hands the clicked view and this row's Trade to
 * that adapter's listener as it is set at click time.
 */
package com.sybenia.android.ui.adapter;

import android.view.View;

import com.sybenia.android.api.model.Trade;

class TradeFooterClickListener implements View.OnClickListener {
    final TradeFooterAdapter adapter;
    final Trade trade;

    TradeFooterClickListener(TradeFooterAdapter adapter, Trade trade) {
        this.adapter = adapter;
        this.trade = trade;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, trade);
    }
}
