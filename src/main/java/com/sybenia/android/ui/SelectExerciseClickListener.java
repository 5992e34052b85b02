/*
 * Each click calls the words selection activity's startExercise; the listener keeps only that
 * activity reference.
 */
package com.sybenia.android.ui;

import android.view.View;

class SelectExerciseClickListener implements View.OnClickListener {

    final WordsSelectActivity activity;

    SelectExerciseClickListener(WordsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startExercise();
    }
}
