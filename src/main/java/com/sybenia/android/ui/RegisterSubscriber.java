/*
 * Handles the User result of a registration Observable for RegisterActivity: it closes the
 * activity's progress dialog on completion or error, and shows an error toast on error or a null
 * user.
 */
package com.sybenia.android.ui;

import com.sybenia.android.R;
import com.sybenia.android.api.model.User;
import com.sybenia.android.util.ToastUtils;

import rx.Subscriber;

import timber.log.Timber;

class RegisterSubscriber extends Subscriber<User> {
    /**
     * The activity's progressDialog must be set before any event arrives, because completion and
     * error dismiss it.
     */
    final RegisterActivity activity;

    RegisterSubscriber(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onCompleted() {
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e.getMessage());
        this.activity.progressDialog.dismiss();
        ToastUtils.showToastWithIcon(this.activity.getApplicationContext(), R.mipmap.ic_toast_error, "注册失败");
    }

    @Override
    public void onNext(User user) {
        Timber.d("onNext");
        // A null user gets the same error toast as onError, but leaves dismissing the dialog to
        // onCompleted.
        if (user == null) {
            ToastUtils.showToastWithIcon(this.activity.getApplicationContext(), R.mipmap.ic_toast_error, "注册失败");
        } else {
            this.activity.finishWithUser(user);
        }
    }

}
