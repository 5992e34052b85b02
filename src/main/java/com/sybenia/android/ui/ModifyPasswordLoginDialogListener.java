/*
 * Dialog button handler that closes the dialog and then calls the activity's goToLogin(),
 * whichever button triggered it.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

class ModifyPasswordLoginDialogListener implements DialogInterface.OnClickListener {

    final ModifyPasswordActivity activity;

    ModifyPasswordLoginDialogListener(ModifyPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.goToLogin();
    }
}
