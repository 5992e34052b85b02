/*
 * Handles the exercise button of ThreeButtonDialog: dismisses the dialog, then reports index 1 to
 * the IndexedClickListener if one is set.
 */
package com.sybenia.android.ui.dialog;

import android.view.View;

class ExerciseButtonListener implements View.OnClickListener {
    final ThreeButtonDialog owner;

    ExerciseButtonListener(ThreeButtonDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if (owner.listener != null) {
            owner.listener.onIndexedClick(v, 1);
        }
    }
}
