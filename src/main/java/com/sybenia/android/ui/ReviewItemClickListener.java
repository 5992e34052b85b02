/*
 * Loads the words of the tapped review's book and unit into the activity.
 */
package com.sybenia.android.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sybenia.android.api.model.Review;

class ReviewItemClickListener implements AdapterView.OnItemClickListener {
    final WordsReviewActivity activity;

    ReviewItemClickListener(WordsReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is fetched from the adapter by position i, so the cast needs an adapter holding
        // Review objects; a null item is skipped.
        Review review = (Review) adapterView.getAdapter().getItem(i);
        if (review != null) {
            activity.loadBookWords(review.bookId, review.unitId);
        }
    }
}
