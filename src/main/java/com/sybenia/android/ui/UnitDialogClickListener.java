/*
 * Confirm handler for an ActionPromptDialog. It closes the dialog it was built with, not one
 * passed in at click time, and then calls the activity's openRegister().
 */
package com.sybenia.android.ui;

import android.view.View;

import com.sybenia.android.ui.dialog.ActionPromptDialog;
import com.sybenia.android.ui.dialog.ConfirmListener;

class UnitDialogClickListener implements ConfirmListener {

    final UnitActivity activity;

    final ActionPromptDialog dialog;

    UnitDialogClickListener(UnitActivity activity, ActionPromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirmClick(View view) {
        this.dialog.dismiss();
        this.activity.openRegister();
    }
}
