/*
 * Dialog button handler that closes the dialog whose button was clicked and does nothing else,
 * whichever button it was.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final UserCenterActivity activity;

    DismissListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
