/*
 * Receives the send-code response for VerifyPhoneFragment on the main thread and shows the
 * response message as a toast.
 */
package com.sybenia.android.ui.fragment;

import com.sybenia.android.api.model.ResponseString;
import com.sybenia.android.util.ToastUtils;

import rx.Subscriber;

class SendCodeCallback extends Subscriber<ResponseString> {

    final VerifyPhoneFragment fragment;

    SendCodeCallback(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Any error from the request shows a generic server-error toast.
        ToastUtils.showToast(fragment.getContext(), "服务器错误");
    }

    @Override
    public void onNext(ResponseString response) {
        if (response != null) {
            ToastUtils.showToast(fragment.getContext(), response.message);
            // Status 1 starts the 60-second resend countdown; any other status only shows the
            // message.
            if (response.status == 1) {
                fragment.startCountdown(60);
            }
        } else {
            ToastUtils.showToast(fragment.getContext(), "服务器错误");
        }
    }
}
