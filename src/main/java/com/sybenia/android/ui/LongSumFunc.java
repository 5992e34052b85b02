package com.sybenia.android.ui;

import rx.functions.Func2;

class LongSumFunc implements Func2<Long, Long, Long> {
    final MainActivity activity;

    LongSumFunc(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Long call(Long aLong, Long aLong2) {
        return aLong + aLong2;
    }
}
