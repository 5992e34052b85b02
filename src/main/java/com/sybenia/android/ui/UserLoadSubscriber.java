/*
 * Reports the auto-login outcome to MainActivity: each emitted user goes to onAutoLoginSuccess,
 * and an error goes to onAutoLoginFailed. Completion does nothing, so a stream that emits no user
 * reports neither.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.User;

import rx.Subscriber;

class UserLoadSubscriber extends Subscriber<User> {
    final MainActivity activity;

    UserLoadSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this.activity.onAutoLoginFailed();
    }

    @Override
    public void onNext(User user) {
        this.activity.onAutoLoginSuccess(user);
    }
}
