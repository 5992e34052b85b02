/*
 * Grid item click handler that logs the tapped trade's title at debug level and then passes the
 * trade to the activity's openBook().
 */
package com.sybenia.android.ui;

import android.view.View;

import com.sybenia.android.api.model.Trade;
import com.sybenia.android.ui.adapter.OnTradeClickListener;

import timber.log.Timber;

class TradeClickListener implements OnTradeClickListener {

    final TradeGridActivity activity;

    TradeClickListener(TradeGridActivity tradeGridActivity) {
        this.activity = tradeGridActivity;
    }

    @Override
    public void onItemClick(View view, Trade t) {
        Timber.d("on click %s", t.title);
        this.activity.openBook(t);
    }
}
