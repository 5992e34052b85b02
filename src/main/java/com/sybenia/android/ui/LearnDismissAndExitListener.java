/*
 * Dialog button handler that dismisses the dialog and then calls LearnActivity.superOnBackPressed.
 * This is the same exit LearnActionHandler takes for index 2.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

class LearnDismissAndExitListener implements DialogInterface.OnClickListener {
    final LearnActivity activity;

    LearnDismissAndExitListener(LearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.superOnBackPressed();
    }
}
