/*
 * Wraps the caller's positive DialogInterface.OnClickListener for ConfirmDialog, calling it with
 * the underlying Dialog and a which of 0; a null listener makes the click do nothing, and the
 * dialog is not dismissed here.
 */
package com.sybenia.android.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class ConfirmPositiveListener implements View.OnClickListener {
    final ConfirmDialog owner;
    final DialogInterface.OnClickListener listener;
    final Dialog dialog;

    ConfirmPositiveListener(ConfirmDialog owner, DialogInterface.OnClickListener listener, Dialog dialog) {
        this.owner = owner;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(dialog, 0);
        }
    }
}
