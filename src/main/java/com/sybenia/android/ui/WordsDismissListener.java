/*
 * Dialog button handler for the words review screen that only closes the dialog, whichever button
 * was pressed.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

class WordsDismissListener implements DialogInterface.OnClickListener {

    final WordsReviewActivity activity;

    WordsDismissListener(WordsReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
