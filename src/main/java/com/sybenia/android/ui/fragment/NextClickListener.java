/*
 * Validates the phone number and verification code entered on VerifyPhoneFragment and, when both
 * pass, hands them to the fragment's submitCode.
 */
package com.sybenia.android.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.sybenia.android.R;
import com.sybenia.android.util.ToastUtils;

import me.nereo.util.ValidateUtils;

import timber.log.Timber;

class NextClickListener implements View.OnClickListener {
    final VerifyPhoneFragment fragment;

    NextClickListener(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Timber.d("onNext");
        String phone = fragment.binding.phoneInput.getText().toString();
        String code = fragment.binding.codeInput.getText().toString();

        // The checks run in order and stop at the first failure: an invalid phone shows an error
        // toast, and otherwise an empty code shows a toast asking for the code.
        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showToastWithIcon(fragment.getContext(), R.drawable.ic_error, "请输入合法的手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastWithIcon(fragment.getContext(), R.drawable.ic_error, "请输入验证码");
        } else {
            fragment.submitCode(phone, code);
        }
    }
}
