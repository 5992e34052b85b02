/*
 * Rx predicate that lets a login response through only when it is non-null and its status is 1, so
 * later steps never receive a null or failed response.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.User;

import rx.functions.Func1;

class UserResponseOkFilter implements Func1{

    final WordsReviewActivity activity;

    UserResponseOkFilter(WordsReviewActivity activity) {
        this.activity = activity;
    }

    public Boolean isOk(ResponseObject<User> response) {
        return response != null && response.status == 1;
    }

    @Override
    public Object call(Object o) {
        return isOk((ResponseObject) o);
    }

}
