package com.sybenia.android.ui;

import android.view.View;

class SelectStartClickListener implements View.OnClickListener {

    final WordsSelectActivity activity;

    SelectStartClickListener(WordsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not used, and the activity does the sharing.
        activity.shareSelection();
    }
}
