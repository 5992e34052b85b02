package com.sybenia.android.ui;

import com.sybenia.android.api.model.Review;

import java.util.List;

/**
 * Passes loaded reviews to the adapter
 */
class ReviewListSubscriber2 extends d.ab<List<Review>> {

    final WordsReviewActivity activity;
    final int loadMode;

    ReviewListSubscriber2(WordsReviewActivity activity, int mode) {
        this.activity = activity;
        this.loadMode = mode;
    }

    @Override
    public void a() {
    }

    /**
     * Errors are ignored, and so is completion.
     */
    @Override
    public void a(Throwable e) {
    }

    @Override
    public void a(List<Review> reviews) {
        // Mode 1 passes only non-null lists to adapter.a. Every other mode passes reviews to
        // adapter.b, even a null list.
        if (loadMode == 1) {
            if (reviews != null) {
                activity.adapter.a(reviews);
            }
        } else {
            activity.adapter.b(reviews);
            if (reviews != null && reviews.size() == 0) {
            }
        }
    }
}
