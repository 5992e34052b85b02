/*
 * Dialog button handler that closes the dialog and then calls the activity's logout(), whichever
 * button it is attached to.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

class UserCenterConfirmDialogListener implements DialogInterface.OnClickListener {

    final UserCenterActivity activity;

    UserCenterConfirmDialogListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.logout();
    }
}
