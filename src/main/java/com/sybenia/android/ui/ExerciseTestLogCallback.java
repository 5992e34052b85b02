/*
 * Receives the test-log response and passes wordStudyQty to the exercise screen's postStudyCount
 * only when the response is non-null, its status is 1 and its data is present. Completion and
 * errors do nothing, so a failed request leaves the count as it was.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.TestLog;

import rx.Subscriber;

class ExerciseTestLogCallback extends Subscriber<ResponseObject<TestLog>> {
  final ExerciseActivity activity;

  ExerciseTestLogCallback(ExerciseActivity activity) {
    this.activity = activity;
  }

  @Override public void onCompleted() {
  }

  @Override public void onNext(ResponseObject<TestLog> testLogResponseObject) {
    if (testLogResponseObject != null && testLogResponseObject.status == 1) {
      TestLog testLog = testLogResponseObject.data;
      if (testLog != null) {
        activity.postStudyCount(testLog.wordStudyQty);
      }
    }
  }

  @Override public void onError(Throwable e) {
  }
}
