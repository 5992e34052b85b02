/*
 * Handles the done button of PasswordFragment by comparing the two password entries and passing
 * phone, code and password to the host activity when they match.
 */
package com.sybenia.android.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.sybenia.android.R;
import com.sybenia.android.util.ToastUtils;

class ConfirmClickListener implements View.OnClickListener {

    final PasswordFragment fragment;

    ConfirmClickListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // In this layout, nameInput holds the first password and emailInput holds the repeated
        // one.
        String pwd1 = fragment.binding.nameInput.getText().toString();
        String pwd2 = fragment.binding.emailInput.getText().toString();


        // Two empty entries count as equal and are forwarded; a mismatch shows an error toast
        // saying the entries differ.
        if (TextUtils.equals(pwd1, pwd2)) {
            fragment.listener.onConfirm(fragment.getPhone(), fragment.getCode(), pwd1);
        } else {
            ToastUtils.showToastWithIcon(fragment.getContext(), R.drawable.ic_error, "两次密码输入不一致");
        }
    }
}
