/*
 * Forwards a click on its view to the about screen's openFeedback method, holding only that
 * screen.
 */
package com.sybenia.android.ui;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
  final AboutActivity aboutActivity;

  AboutClickListener(AboutActivity aboutActivity) {
    this.aboutActivity = aboutActivity;
  }

  @Override public void onClick(View v) {
    aboutActivity.openFeedback();
  }
}
