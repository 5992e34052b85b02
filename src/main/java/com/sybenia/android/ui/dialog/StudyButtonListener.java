/*
 * Handles the study button of ThreeButtonDialog: dismisses the dialog, then reports index 0 to the
 * IndexedClickListener if one is set.
 */
package com.sybenia.android.ui.dialog;

import android.view.View;

class StudyButtonListener implements View.OnClickListener {
    final ThreeButtonDialog owner;

    StudyButtonListener(ThreeButtonDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if (owner.listener != null) {
            owner.listener.onIndexedClick(v, 0);
        }
    }
}
