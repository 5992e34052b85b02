/*
 * Fallback for the negative button when no negative text is given: it only dismisses the
 * ConfirmDialog.
 */
package com.sybenia.android.ui.dialog;

import android.view.View;

class ConfirmDefaultListener implements View.OnClickListener {
    final ConfirmDialog owner;

    ConfirmDefaultListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
