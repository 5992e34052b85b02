package com.sybenia.android.ui;

import com.sybenia.android.api.model.Trade;

import java.util.List;

class TradeListMapper implements d.c.g {

    final TradeGridActivity activity;

    TradeListMapper(TradeGridActivity activity) {
        this.activity = activity;
    }

    public d.c_2<Trade> toObservable(List<Trade> lt) {
        return d.c_2.a(lt);
    }

    /**
     * Unchecked cast: the list is assumed to hold only Trade elements.
     */
    @Override
    public Object call(Object o) {
        return toObservable((List) o);
    }
}
