/*
 * Turns a User into a login request by passing its userName and password to the ApiClient
 * singleton. The response stream is returned for flatMap. The user must be non-null, which
 * NonNullUserFunc can ensure upstream.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.User;

import rx.Observable;
import rx.functions.Func1;

class LoginRequestFunc implements Func1<User, Observable<ResponseObject<User>>> {
    final MainActivity activity;

    LoginRequestFunc(MainActivity activity) {
        this.activity = activity;
    }


    Observable<ResponseObject<User>> requestLogin(User user) {
        return ApiClient.getInstance().login(user.userName, user.password);
    }

    @Override
    public Observable<ResponseObject<User>> call(User user) {
        return requestLogin(user);
    }
}
