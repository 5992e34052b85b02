/*
 * Collects the title, message and button texts and listeners for a ConfirmDialog through chained
 * setters, each returning the builder. create both builds and shows the dialog, so no separate
 * show call is needed; fields left unset stay null, which hides the positive button and gives the
 * negative button its fixed label.
 */
package com.sybenia.android.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialogBuilder {
    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public ConfirmDialog create() {
        ConfirmDialog dialog = new ConfirmDialog(context, title, message,
                positiveText, positiveListener,
                negativeText, negativeListener);
        dialog.show();
        return dialog;
    }

    /**
     * Sets the title; the message comes from setMessage.
     */
    public ConfirmDialogBuilder setTitle(String message) {
        this.title = message;
        return this;
    }

    public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }
}
