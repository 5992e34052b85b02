/*
 * Ends a pull-to-refresh of the trade list. A received list replaces the adapter's trades.
 * refreshComplete is called on next, on completion and on error, so the refresh indicator is
 * released on every outcome.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Trade;

import java.util.List;

import rx.Subscriber;
import timber.log.Timber;

class TradeListRefreshSubscriber extends Subscriber<List<Trade>> {
    final MainActivity activity;

    TradeListRefreshSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.refreshLayout.refreshComplete();
        Timber.d("on refresh -- onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onNext(List<Trade> trades) {
        Timber.d("on refresh -- onNext");
        activity.adapter.setTrades(trades);
        activity.refreshLayout.refreshComplete();
    }
}
