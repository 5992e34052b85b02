/*
 * Handles the retry button of ActionPromptDialog: it dismisses the dialog first, then calls
 * onConfirmClick if a listener is set.
 */
package com.sybenia.android.ui.dialog;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final ActionPromptDialog owner;

    CallbackClickListener(ActionPromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if (owner.listener != null) {
            owner.listener.onConfirmClick(v);
        }
    }
}
