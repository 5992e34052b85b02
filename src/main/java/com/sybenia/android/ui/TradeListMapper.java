/*
 * Rx mapper that flattens a list of trades into an Observable that emits each trade in list order,
 * so later stages handle the trades one by one.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Trade;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class TradeListMapper implements Func1 {

    final TradeGridActivity activity;

    TradeListMapper(TradeGridActivity activity) {
        this.activity = activity;
    }

    public Observable<Trade> toObservable(List<Trade> lt) {
        return Observable.from(lt);
    }

    @Override
    public Object call(Object o) {
        return toObservable((List) o);
    }
}
