/*
 * Routes a learn dialog's indexed buttons to LearnActivity. Index 0 calls showWord with 0, index 1
 * starts the exercise and index 2 calls superOnBackPressed. Any other index does nothing.
 */
package com.sybenia.android.ui;

import android.view.View;

import com.sybenia.android.ui.dialog.IndexedClickListener;

class LearnActionHandler implements IndexedClickListener {
    final LearnActivity activity;

    LearnActionHandler(LearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedClick(View v, int index) {
        switch (index) {
            case 0:
                activity.showWord(0);
                break;
            case 1:
                activity.startExercise();
                break;
            case 2:
                activity.superOnBackPressed();
                break;
        }
    }
}
