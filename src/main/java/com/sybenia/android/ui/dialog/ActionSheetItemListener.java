/*
 * Handles one option button of an ActionSheetDialog, passing its fixed index to onItemIndexClick
 * when a listener is set and then dismissing the dialog.
 */
package com.sybenia.android.ui.dialog;

import android.app.Dialog;
import android.view.View;

class ActionSheetItemListener implements View.OnClickListener {
    final ActionSheetDialog sheet;
    final int index;
    final Dialog dialog;

    ActionSheetItemListener(ActionSheetDialog sheet, int index, Dialog dialog) {
        this.sheet = sheet;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (sheet.listener != null) {
            sheet.listener.onItemIndexClick(v, index);
        }
        dialog.dismiss();
    }
}
