/*
 * Handles the study button of ResultDialog: dismisses it, then reports index 0 through
 * onResultClick if a listener is set.
 */
package com.sybenia.android.ui.dialog;

import android.view.View;

class ResultStudyListener implements View.OnClickListener {
    final ResultDialog owner;

    ResultStudyListener(ResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if(owner.listener!=null){
            owner.listener.onResultClick(v, 0);
        }
    }
}
