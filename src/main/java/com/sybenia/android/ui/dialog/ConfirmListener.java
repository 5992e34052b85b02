/*
 * Callback for the retry button of ActionPromptDialog, called after the dialog has been dismissed.
 */
package com.sybenia.android.ui.dialog;

import android.view.View;

public interface ConfirmListener {
    void onConfirmClick(View v);
}
