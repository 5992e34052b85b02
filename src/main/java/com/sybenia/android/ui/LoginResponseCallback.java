/*
 * After a successful password login, saves the returned user to preferences. It also caches the
 * user as JSON through the cache manager, keyed by the User class name, with the password field
 * set to the MD5 of the password that was typed.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.KeyValue;
import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.User;
import com.google.gson.Gson;

import me.nereo.util.StringCodec;
import rx.functions.Action1;

class LoginResponseCallback implements Action1<ResponseObject<User>> {
    final LoginActivity activity;
    final String password;

    LoginResponseCallback(LoginActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    void cacheLoggedInUser(ResponseObject<User> response) {
        // Status 1 counts as success, as in LoginSubscriber. A null response, any other status, or
        // null data leaves both stores untouched.
        if (response != null && response.status == 1) {
            final User user = response.data;
            if (user != null) {
                activity.preferences.saveUser(user);

                // saveUser runs before this assignment, and the hash is then set on the same
                // object that Gson serializes next.
                user.password = StringCodec.md5(this.password);

                KeyValue keyValue = new KeyValue();
                keyValue.key = User.class.getName();
                keyValue.value = new Gson().toJson(user);

                activity.cacheManager.insertKeyValue(keyValue);
            }
        }
    }

    @Override
    public void call(ResponseObject<User> response) {
        this.cacheLoggedInUser(response);
    }
}
