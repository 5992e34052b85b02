/*
 * On click, reads the feedback box, trims leading and trailing whitespace and sends the result
 * through submitFeedback. Text that is empty after trimming, such as only spaces, gets an error
 * toast instead, and nothing is sent.
 */
package com.sybenia.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sybenia.android.R;
import com.sybenia.android.util.ToastUtils;

class FeedbackSubmitListener implements View.OnClickListener {
  final FeedbackActivity activity;
  final EditText feedbackInput;

  FeedbackSubmitListener(FeedbackActivity feedbackActivity, EditText input) {
    activity = feedbackActivity;
    feedbackInput = input;
  }

  @Override public void onClick(View v) {
    String text = feedbackInput.getText().toString().trim();
    if (TextUtils.isEmpty(text)) {
      ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.drawable.ic_error, "反馈内容不允许为空");
    } else {
      activity.submitFeedback(text);
    }
  }
}
