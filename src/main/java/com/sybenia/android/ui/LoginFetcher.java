/*
 * Rx mapper that turns a stored User into the login Observable from the shared ApiClient, sending
 * that user's userName and password fields.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.User;

import rx.Observable;
import rx.functions.Func1;

class LoginFetcher implements Func1{

    final WordsReviewActivity activity;

    LoginFetcher(WordsReviewActivity activity) {
        this.activity = activity;
    }

    public Observable<ResponseObject<User>> login(User user) {
        return ApiClient.getInstance().login(user.userName, user.password);
    }

    @Override
    public Object call(Object o) {
        // The item is cast to User, and a null item fails on the field access in login().
        return login((User) o);
    }

}
