package com.sybenia.android.ui;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

    final WordsSelectActivity activity;

    SelectClickListener(WordsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSelection();
    }
}
