/*
 * Filter predicate that passes a string only when it is neither null nor empty. It uses
 * TextUtils.isEmpty, which treats both cases alike.
 */
package com.sybenia.android.ui;

import android.text.TextUtils;

import rx.functions.Func1;

class NonEmptyStringFunc implements Func1<String, Boolean> {
    final MainActivity activity;

    NonEmptyStringFunc(MainActivity activity) {
        this.activity = activity;
    }


    Boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    @Override
    public Boolean call(String s) {
        return isNotEmpty(s);
    }
}
