/*
 * Dialog button handler that only dismisses the dialog and leaves LearnActivity open.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

class LearnDismissListener implements DialogInterface.OnClickListener {
    final LearnActivity activity;

    LearnDismissListener(LearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
