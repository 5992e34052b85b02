/*
 * Filter predicate that drops null users, so only a present User continues down the stream.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.User;

import rx.functions.Func1;

class NonNullUserFunc implements Func1<User, Boolean> {
    final MainActivity activity;

    NonNullUserFunc(MainActivity activity) {
        this.activity = activity;
    }

    Boolean hasUser(User user) {
        return user != null;
    }

    @Override
    public Boolean call(User user) {
        return this.hasUser(user);
    }
}
