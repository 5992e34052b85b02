/*
 * Handles the cancel button of ActionPromptDialog by dismissing it, without notifying any
 * listener.
 */
package com.sybenia.android.ui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ActionPromptDialog owner;

    DismissClickListener(ActionPromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
