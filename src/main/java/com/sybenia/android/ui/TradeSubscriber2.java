package com.sybenia.android.ui;

import com.sybenia.android.api.model.Trade;

import timber.log.Timber;

class TradeSubscriber2 extends d.ab<Trade> {

    final TradeGridActivity activity;

    TradeSubscriber2(TradeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Timber.d("onCompleted");
    }

    @Override
    public void a(Throwable e) {
        Timber.d("onError");
    }

    /**
     * The trade is added and adapter.c() is called for every single item, not once per batch.
     */
    @Override
    public void a(Trade trade) {
        this.activity.adapter.addTrade(trade);
        this.activity.adapter.c();
    }

}
