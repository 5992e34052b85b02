/*
 * Routes a click on its view to the password-recovery screen's onBackPressed, the same call the
 * back key makes.
 */
package com.sybenia.android.ui;

import android.view.View;

class FindPasswordBackListener implements View.OnClickListener {
  final FindPasswordActivity activity;

  FindPasswordBackListener(FindPasswordActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.onBackPressed();
  }
}
