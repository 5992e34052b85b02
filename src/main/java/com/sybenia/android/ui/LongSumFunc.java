/*
 * Reducer that adds two Long values, such as the counts from ReviewNoCountFunc, into a running
 * total. Both are unboxed, so a null value throws NullPointerException.
 */
package com.sybenia.android.ui;

import rx.functions.Func2;

class LongSumFunc implements Func2<Long, Long, Long> {
    final MainActivity activity;

    LongSumFunc(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Long call(Long total, Long count) {
        return total + count;
    }
}
