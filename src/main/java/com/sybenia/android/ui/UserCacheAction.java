/*
 * Side-effect action that saves each user it receives into the activity's preferences, with no
 * null check of its own.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.User;

import rx.functions.Action1;

class UserCacheAction implements Action1<User> {
    final MainActivity activity;

    UserCacheAction(MainActivity activity) {
        this.activity = activity;
    }

    void storeUser(User user) {
        this.activity.preferences.saveUser(user);
    }

    @Override
    public void call(User user) {
        this.storeUser(user);
    }
}
