package com.sybenia.android.ui;

import android.view.View;

/**
 * Steps the learning screen back to the previous word.
 */
class LearnFirstActionListener implements View.OnClickListener {
  final LearnActivity activity;

  LearnFirstActionListener(LearnActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.showPrevWord();
  }
}
