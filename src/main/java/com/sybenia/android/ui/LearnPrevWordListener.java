/*
 * Click handler that moves the learning screen back by calling showPrevWord.
 */
package com.sybenia.android.ui;

import android.view.View;

class LearnPrevWordListener implements View.OnClickListener {
  final LearnActivity activity;

  LearnPrevWordListener(LearnActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.showPrevWord();
  }
}
