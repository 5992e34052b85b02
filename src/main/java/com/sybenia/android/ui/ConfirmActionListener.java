/*
 * Dialog button handler that closes the dialog first and then opens the words review screen
 * through MainActivity.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openWordsReview();
    }
}
