package com.sybenia.android.ui;

import com.sybenia.android.api.model.Review;

import java.util.List;

import rx.Subscriber;

/**
 * Passes loaded reviews to the adapter
 */
class ReviewPageSubscriber extends Subscriber<List<Review>> {

    final WordsReviewActivity activity;
    final int page;

    ReviewPageSubscriber(WordsReviewActivity activity, int page) {
        this.activity = activity;
        this.page = page;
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
        // Page 1 passes only non-null lists to adapter.setReviews. Every other page passes reviews to
        // adapter.addReviews, even a null list.
        if (page == 1) {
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
