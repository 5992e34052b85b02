/*
 * Handles the result of a password login. Every path dismisses the progress dialog. Status 1 hands
 * the returned user to finishWithUser; any other status shows the server's message in a warning
 * toast.
 */
package com.sybenia.android.ui;

import com.sybenia.android.R;
import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.User;
import com.sybenia.android.util.ToastUtils;

import rx.Subscriber;
import timber.log.Timber;

class LoginSubscriber extends Subscriber<ResponseObject<User>> {
    final LoginActivity activity;

    LoginSubscriber(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Timber.d("onCompleted");
        activity.progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged, with no toast, so the user sees the dialog close with no
        // message.
        Timber.d(e.getMessage());
        activity.progressDialog.dismiss();
    }

    @Override
    public void onNext(ResponseObject<User> userResponseObject) {
        Timber.d("onNext");
        activity.progressDialog.dismiss();

        // A null response does nothing beyond dismissing the dialog.
        if (userResponseObject != null) {
            if (userResponseObject.status == 1) {
                final User user = userResponseObject.data;

                activity.finishWithUser(user);
            } else {
                ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.drawable.warning, userResponseObject.message);
            }
        }
    }

}
