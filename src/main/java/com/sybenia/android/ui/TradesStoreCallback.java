/*
 * Side-effect action that replaces the stored trades in the activity's tradeRepository with the
 * received list, going through storeTrades. It is the same step TradesSaveAction performs.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Trade;

import java.util.List;

import rx.functions.Action1;

class TradesStoreCallback implements Action1<List<Trade>> {
    final MainActivity activity;

    TradesStoreCallback(MainActivity activity) {
        this.activity = activity;
    }

    void storeTrades(List<Trade> trades) {
        this.activity.tradeRepository.replaceTrades(trades);
    }

    @Override
    public void call(List<Trade> trades) {
        this.storeTrades(trades);
    }
}
