/*
 * Caches a newly registered user. The user is saved to preferences. Its password field is then set
 * to StringCodec.md5 of the password given at construction, and the object is stored as Gson JSON
 * under the User class's full name as the key.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.KeyValue;
import com.sybenia.android.api.model.User;
import com.google.gson.Gson;

import me.nereo.util.StringCodec;

import rx.functions.Action1;

class RegisterUserAction implements Action1 {

    final RegisterActivity activity;
    final String password;

    RegisterUserAction(RegisterActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void call(Object o) {
        cacheUser((User)o);
    }

    public void cacheUser(User user) {
        // A null user is skipped, which leaves both stores unchanged.
        if (user != null) {
            this.activity.preferences.saveUser(user);
            user.password = StringCodec.md5(this.password);
            KeyValue kv = new KeyValue();
            kv.key = User.class.getName();
            kv.value = new Gson().toJson(user);
            this.activity.userRepository.insertKeyValue(kv);
        }
    }
}
