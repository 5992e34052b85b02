/*
 * Handles the nickname update response. Both onNext and onError dismiss the screen's progress
 * dialog first, so it closes on every reported outcome. Status 1 finishes the screen with the
 * nickname given to the constructor, not with anything from the response. Other statuses toast the
 * server message, and a null response or an error toasts a fixed server-error text.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.ResponseString;
import com.sybenia.android.util.ToastUtils;

import rx.Subscriber;

class NickNameUpdateCallback extends Subscriber<ResponseString> {
  final EditNickNameActivity activity;
  final String nickName;

  NickNameUpdateCallback(EditNickNameActivity activity, String nickName) {
    this.activity = activity;
    this.nickName = nickName;
  }

  @Override public void onCompleted() {
  }

  @Override public void onNext(ResponseString response) {
    activity.progressDialog.dismiss();
    if (response != null) {
      if (response.status == 1) {
        activity.finishWithResult(nickName);
      } else {
        ToastUtils.showToast(activity.getApplicationContext(), response.message);
      }
    } else {
      ToastUtils.showToast(activity.getApplicationContext(), "服务器错误");
    }
  }

  @Override public void onError(Throwable e) {
    activity.progressDialog.dismiss();
    ToastUtils.showToast(activity.getApplicationContext(), "服务器错误");
  }
}
