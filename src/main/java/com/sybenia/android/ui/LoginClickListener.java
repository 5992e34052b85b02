/*
 * Reads account and password from the login form and checks that the account is a phone number
 * before asking LoginActivity to log in. An invalid account shows a warning toast and sends no
 * request. The password itself is not checked here, so an empty one is passed on.
 */
package com.sybenia.android.ui;

import android.view.View;

import com.sybenia.android.R;
import com.sybenia.android.binding.ActivityLoginBinding;
import com.sybenia.android.util.ToastUtils;

import me.nereo.util.ValidateUtils;
import timber.log.Timber;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final ActivityLoginBinding binding;

    LoginClickListener(LoginActivity activity, ActivityLoginBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        final String account = binding.accountInput.getText().toString();
        final String password = binding.passwordInput.getText().toString();

        // Only the account is written to the log; the password is masked in the format string.
        Timber.d("Login with (%s, ***)", account);

        if (!ValidateUtils.isPhoneNumber(account)) {
            ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.drawable.warning, "请输入合法的手机号");
        } else {
            activity.loginWithPassword(account, password);
        }
    }
}
