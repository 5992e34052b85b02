/*
 * Unwraps the User from a login response. The data field is read directly, so a null response
 * throws. A response with null data yields a null User, which NonNullUserFunc can drop.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.User;

import rx.functions.Func1;

class UserExtractFunc implements Func1<ResponseObject<User>, User> {
    final MainActivity activity;

    UserExtractFunc(MainActivity activity) {
        this.activity = activity;
    }

    User getUser(ResponseObject<User> userResponseObject) {
        return userResponseObject.data;
    }


    @Override
    public User call(ResponseObject<User> userResponseObject) {
        return getUser(userResponseObject);
    }
}
