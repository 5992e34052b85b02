package com.sybenia.android.ui;

import com.sybenia.android.api.model.Trade;

import rx.Subscriber;

import timber.log.Timber;

class TradeGridSubscriber extends Subscriber<Trade> {

    final TradeGridActivity activity;

    TradeGridSubscriber(TradeGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Timber.d("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Timber.d("onError");
    }

    /**
     * The trade is added and adapter.notifyDataSetChanged() is called for every single item, not once per batch.
     */
    @Override
    public void onNext(Trade trade) {
        this.activity.adapter.addTrade(trade);
        this.activity.adapter.notifyDataSetChanged();
    }

}
