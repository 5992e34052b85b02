/*
 * Handles taps on the timer text of VerifyPhoneFragment. It requests a verification code for the
 * entered phone, or shows an error toast when the number fails validation.
 */
package com.sybenia.android.ui.fragment;

import android.view.View;

import com.sybenia.android.R;
import com.sybenia.android.util.ToastUtils;

import me.nereo.util.ValidateUtils;

class SendCodeClickListener implements View.OnClickListener {
    final VerifyPhoneFragment fragment;

    SendCodeClickListener(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String phone = fragment.binding.phoneInput.getText().toString();
        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showToastWithIcon(fragment.getContext(), R.drawable.ic_error, "请输入合法的手机号");
        } else {
            fragment.sendCode(phone);
        }
    }
}
