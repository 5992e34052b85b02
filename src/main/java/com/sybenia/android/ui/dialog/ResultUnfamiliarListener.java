/*
 * Handles the unfamiliar button of ResultDialog: dismisses it, then reports index 1 through
 * onResultClick if a listener is set.
 */
package com.sybenia.android.ui.dialog;

import android.view.View;

class ResultUnfamiliarListener implements View.OnClickListener {
    final ResultDialog owner;

    ResultUnfamiliarListener(ResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if(owner.listener!=null){
            owner.listener.onResultClick(v, 1);
        }
    }
}
