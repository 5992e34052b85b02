/*
 * Handles the cancel button of an ActionSheetDialog: it reports the click through onItemClick when
 * a listener is set, then dismisses the dialog.
 */
package com.sybenia.android.ui.dialog;

import android.app.Dialog;
import android.view.View;

class ActionSheetCancelListener implements View.OnClickListener {
    final ActionSheetDialog sheet;
    final Dialog dialog;

    ActionSheetCancelListener(ActionSheetDialog sheet, Dialog dialog) {
        this.sheet = sheet;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (sheet.listener != null) {
            sheet.listener.onItemClick(v);
        }
        dialog.dismiss();
    }
}
