/*
 * Callback that TradeAdapter rows invoke with the tapped view and its Trade.
 */
package com.sybenia.android.ui.adapter;

import android.view.View;

import com.sybenia.android.api.model.Trade;

public interface OnTradeClickListener {
    void onItemClick(View view, Trade trade);
}
