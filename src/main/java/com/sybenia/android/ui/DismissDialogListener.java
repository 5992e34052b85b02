/*
 * Dialog button handler that only dismisses the dialog it is called for, leaving the exercise
 * screen as it was.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  final ExerciseActivity activity;

  DismissDialogListener(ExerciseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
