/*
 * Filter predicate that passes a login response only when it is non-null and its status is 1, the
 * same success test LoginSubscriber applies. The response's data may still be null after this
 * check.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.User;

import rx.functions.Func1;

class SuccessResponseFunc implements Func1<ResponseObject<User>, Boolean> {
    final MainActivity activity;

    SuccessResponseFunc(MainActivity activity) {
        this.activity = activity;
    }

    Boolean isSuccess(ResponseObject<User> userResponseObject) {
        return userResponseObject != null && userResponseObject.status == 1;
    }


    @Override
    public Boolean call(ResponseObject<User> userResponseObject) {
        return isSuccess(userResponseObject);
    }
}
