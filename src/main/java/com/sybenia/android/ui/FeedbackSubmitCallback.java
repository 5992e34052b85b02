/*
 * Handles the feedback upload result. Status 1 calls onFeedbackSent, and any other status shows
 * the server's message with the error icon. A null response and an error both show the same fixed
 * server-error text. Completion does nothing, so each outcome is settled in onNext or onError
 * alone.
 */
package com.sybenia.android.ui;

import com.sybenia.android.R;
import com.sybenia.android.api.model.ResponseString;
import com.sybenia.android.util.ToastUtils;

import rx.Subscriber;

class FeedbackSubmitCallback extends Subscriber<ResponseString> {
  final FeedbackActivity activity;

  FeedbackSubmitCallback(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override public void onCompleted() {
  }

  @Override public void onNext(ResponseString response) {
    if (response != null) {
      if (response.status == 1) {
        activity.onFeedbackSent();
      } else {
        ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.drawable.ic_error,response.message);
      }
    } else {
      ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.drawable.ic_error,"服务器错误");
    }
  }

  @Override public void onError(Throwable e) {
    ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.drawable.ic_error,"服务器错误");
  }
}
