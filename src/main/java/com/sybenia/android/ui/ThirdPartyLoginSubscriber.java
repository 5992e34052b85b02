/*
 * Receives the User from a third-party login stream and closes the activity's progress dialog on
 * error, on completion and on a value, so the dialog never stays up.
 */
package com.sybenia.android.ui;

import com.sybenia.android.R;
import com.sybenia.android.api.model.User;
import com.sybenia.android.util.ToastUtils;

import rx.Subscriber;

class ThirdPartyLoginSubscriber extends Subscriber<User> {
    final LoginActivity activity;

    ThirdPartyLoginSubscriber(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onCompleted() {
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onNext(User user) {
        activity.progressDialog.dismiss();
        // A non-null user is handed to finishWithUser; a null one shows a warning toast instead,
        // with the dialog already dismissed.
        if (user != null) {
            activity.finishWithUser(user);
        } else {
            ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.drawable.warning, "注册失败");
        }
    }

}
