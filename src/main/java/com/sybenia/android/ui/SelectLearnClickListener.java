package com.sybenia.android.ui;

import android.view.View;

class SelectLearnClickListener implements View.OnClickListener {

    final WordsSelectActivity activity;

    SelectLearnClickListener(WordsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not used, and the activity starts the learning.
        activity.startLearning();
    }
}
