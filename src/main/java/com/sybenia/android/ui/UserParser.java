/*
 * Rx map step that turns a JSON string into a User with a new Gson per call; malformed JSON makes
 * Gson throw, and Rx passes that on as an error.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.User;
import com.google.gson.Gson;

import rx.functions.Func1;

/**
 * Returns User object from its json representation
 */
class UserParser implements Func1<String, User> {

    final WordsReviewActivity activity;

    UserParser(WordsReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public User call(String s) {
        return new Gson().fromJson(s, User.class);
    }
}
