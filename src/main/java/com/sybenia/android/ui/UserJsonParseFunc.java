/*
 * Parses a cached JSON string back into a User, using a new Gson per call. Malformed JSON makes
 * Gson throw, which ends the stream with an error.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.User;
import com.google.gson.Gson;

import rx.functions.Func1;

class UserJsonParseFunc implements Func1<String, User> {
    final MainActivity activity;

    UserJsonParseFunc(MainActivity activity) {
        this.activity = activity;
    }


    User parseUser(String value) {
        return new Gson().fromJson(value, User.class);
    }

    @Override
    public User call(String s) {
        return parseUser(s);
    }
}
