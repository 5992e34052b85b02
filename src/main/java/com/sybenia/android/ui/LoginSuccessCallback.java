/*
 * Saves a user to preferences and caches it as JSON under the User class name, as
 * LoginResponseCallback does. The difference is that the password field is set to the MD5 of the
 * fixed string "0000" rather than of a typed password.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.KeyValue;
import com.sybenia.android.api.model.User;
import com.google.gson.Gson;

import me.nereo.util.StringCodec;
import rx.functions.Action1;

class LoginSuccessCallback implements Action1<User> {
    final LoginActivity activity;

    LoginSuccessCallback(LoginActivity activity) {
        this.activity = activity;
    }


    void cacheUser(User user) {
        // A null user skips both stores without error.
        if (user != null) {
            activity.preferences.saveUser(user);

            user.password = StringCodec.md5("0000");

            KeyValue keyValue = new KeyValue();
            keyValue.key = User.class.getName();
            keyValue.value = new Gson().toJson(user);

            activity.cacheManager.insertKeyValue(keyValue);
        }
    }


    @Override
    public void call(User user) {
        this.cacheUser(user);
    }
}
