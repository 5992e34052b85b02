/*
 * Selection toggle for the word list: if every item is already selected a click clears them all,
 * otherwise it selects all, so a partial selection becomes a full one.
 */
package com.sybenia.android.ui;

import android.view.View;

class SelectToggleClickListener implements View.OnClickListener {

    final WordsSelectActivity activity;

    SelectToggleClickListener(WordsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.adapter.isAllSelected()) {
            activity.adapter.clearSelection();
        } else {
            activity.adapter.selectAll();
        }
    }
}
