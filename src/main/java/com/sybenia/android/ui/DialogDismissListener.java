/*
 * Closes the dialog on any button press; the held BookActivity is never used.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final BookActivity activity;

    DialogDismissListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
