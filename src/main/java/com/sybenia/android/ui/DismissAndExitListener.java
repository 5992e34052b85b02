/*
 * Dialog button handler that first dismisses the dialog and then calls the exercise screen's
 * superOnBackPressed, so leaving follows the dialog's close.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

class DismissAndExitListener implements DialogInterface.OnClickListener {
  final ExerciseActivity activity;

  DismissAndExitListener(ExerciseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.superOnBackPressed();
  }
}
