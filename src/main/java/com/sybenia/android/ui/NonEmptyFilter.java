/*
 * Rx filter predicate that passes only strings that are neither null nor empty; the held activity
 * is not used.
 */
package com.sybenia.android.ui;

import android.text.TextUtils;

import rx.functions.Func1;

class NonEmptyFilter implements Func1<String, Boolean> {

    final WordsReviewActivity activity;

    NonEmptyFilter(WordsReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(String s) {
        return !TextUtils.isEmpty(s);
    }
}
