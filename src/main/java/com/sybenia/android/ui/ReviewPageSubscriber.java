package com.sybenia.android.ui;

import com.sybenia.android.api.model.Review;

import java.util.List;

import rx.Subscriber;

/**
 * Passes loaded reviews to the adapter
 */
class ReviewPageSubscriber extends Subscriber<List<Review>> {

    final WordsReviewActivity activity;
    final int loadMode;

    ReviewPageSubscriber(WordsReviewActivity activity, int mode) {
        this.activity = activity;
        this.loadMode = mode;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Errors are ignored, and so is completion.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(List<Review> reviews) {
        // Mode 1 passes only non-null lists to adapter.setReviews. Every other mode passes reviews to
        // adapter.addReviews, even a null list.
        if (loadMode == 1) {
            if (reviews != null) {
                activity.adapter.setReviews(reviews);
            }
        } else {
            activity.adapter.addReviews(reviews);
            if (reviews != null && reviews.size() == 0) {
            }
        }
    }
}
