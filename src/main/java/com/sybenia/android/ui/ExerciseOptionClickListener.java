/*
 * Maps the index chosen in a result dialog: 0 restarts the test through resetTest, 1 leaves
 * through superOnBackPressed, and any other index does nothing.
 */
package com.sybenia.android.ui;

import android.view.View;

import com.sybenia.android.ui.dialog.ResultListener;

class ExerciseOptionClickListener implements ResultListener {
  final ExerciseActivity activity;

  ExerciseOptionClickListener(ExerciseActivity activity) {
    this.activity = activity;
  }

  @Override public void onResultClick(View view, int which) {
    if (which == 0) {
      activity.resetTest();
    } else if (which == 1) {
      activity.superOnBackPressed();
    }
  }
}
