/*
 * Side-effect action that hands a trade list to the activity's tradeRepository to replace the
 * stored trades. Nothing is checked first.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Trade;

import java.util.List;

import rx.functions.Action1;

class TradesSaveAction implements Action1<List<Trade>> {
    final MainActivity activity;

    TradesSaveAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<Trade> trades) {
        this.activity.tradeRepository.replaceTrades(trades);
    }
}
