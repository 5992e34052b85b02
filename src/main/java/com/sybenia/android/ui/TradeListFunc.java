/*
 * Emits each trade of a non-empty list, as NonEmptyTradeListFunc does. A null or empty list gives
 * Observable.empty, so subscribers get completion and no items.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Trade;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class TradeListFunc implements Func1<List<Trade>, Observable<Trade>> {
    final MainActivity activity;

    TradeListFunc(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Trade> call(List<Trade> trades) {
        if (trades != null && trades.size() != 0) {
            return Observable.from(trades);
        } else {
            return Observable.empty();
        }
    }
}
