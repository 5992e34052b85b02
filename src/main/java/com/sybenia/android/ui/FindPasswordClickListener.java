/*
 * Opens FindPasswordActivity for a result, passing whatever is in the account field under the
 * extra_phone key.
 */
package com.sybenia.android.ui;

import android.content.Intent;
import android.view.View;

import com.sybenia.android.binding.ActivityLoginBinding;

class FindPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final ActivityLoginBinding binding;

    FindPasswordClickListener(LoginActivity activity, ActivityLoginBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        final String accountInput = binding.accountInput.getText().toString();

        Intent intent = new Intent(activity, FindPasswordActivity.class);
        intent.putExtra("extra_phone", accountInput);

        // Request code 2 keeps this screen's result apart from the code 1 used by
        // RegisterClickListener. The text is forwarded unchecked, even when empty.
        activity.startActivityForResult(intent, 2);
    }
}
