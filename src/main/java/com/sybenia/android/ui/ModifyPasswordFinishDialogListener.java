/*
 * Dialog button handler that closes the dialog before calling the activity's finishAfterLogout(),
 * whichever button was pressed.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

class ModifyPasswordFinishDialogListener implements DialogInterface.OnClickListener{

    final ModifyPasswordActivity activity;

    ModifyPasswordFinishDialogListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finishAfterLogout();
    }
}
