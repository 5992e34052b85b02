package com.sybenia.android.ui.dialog;

import android.view.View;

/**
 * Closes the result dialog, then reports index 0 for the study button.
 */
class ResultFirstListener implements View.OnClickListener {
    final ResultDialog owner;

    ResultFirstListener(ResultDialog owner) {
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
