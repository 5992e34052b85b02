/*
 * Reports the password-change result. Status 1 opens the activity's logout dialog, and any other
 * status shows the server's message as an error toast. A null response or a stream error shows a
 * generic server-error toast.
 */
package com.sybenia.android.ui;

import com.sybenia.android.R;
import com.sybenia.android.api.model.ResponseString;
import com.sybenia.android.util.ToastUtils;

import rx.Subscriber;

class ModifyPasswordSubscriber extends Subscriber<ResponseString> {

    final ModifyPasswordActivity activity;

    ModifyPasswordSubscriber(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(ResponseString response) {
        if (response != null) {
            if (response.status == 1) {
                this.activity.showLogoutDialog();
            } else {
                ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.mipmap.ic_toast_error, response.message);
            }
        } else {
            ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.mipmap.ic_toast_error, "服务器错误");
        }
    }

    @Override
    public void onError(Throwable e) {
        // No progress dialog is dismissed on any path of this subscriber.
        ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.mipmap.ic_toast_error, "服务器错误");
    }

}
