/*
 * Click handler that moves the learning screen forward by calling showNextWord.
 */
package com.sybenia.android.ui;

import android.view.View;

class LearnNextWordListener implements View.OnClickListener {
  final LearnActivity activity;

  LearnNextWordListener(LearnActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.showNextWord();
  }
}
