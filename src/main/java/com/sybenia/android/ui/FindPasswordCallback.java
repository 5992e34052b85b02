/*
 * Handles the password-recovery response. A non-null response always has its message toasted with
 * the error icon, whatever its status, and status 1 then also calls finishWithResult. A null
 * response shows a fixed server-error toast. An error prints its stack trace and shows the same
 * toast.
 */
package com.sybenia.android.ui;

import com.sybenia.android.R;
import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.User;
import com.sybenia.android.util.ToastUtils;

import rx.Subscriber;

class FindPasswordCallback extends Subscriber<ResponseObject<User>> {
  final FindPasswordActivity activity;

  FindPasswordCallback(FindPasswordActivity activity) {
    this.activity = activity;
  }

  @Override public void onCompleted() {
  }

  @Override public void onNext(ResponseObject<User> response) {
    if (response != null) {
      ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.drawable.ic_error,response.message);
      if (response.status == 1) {
        activity.finishWithResult();
      }
    } else {
      ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.drawable.ic_error,"服务器错误");
    }
  }

  @Override public void onError(Throwable e) {
    e.printStackTrace();
    ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.drawable.ic_error,"服务器错误");
  }
}
