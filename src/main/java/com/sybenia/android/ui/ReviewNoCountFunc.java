/*
 * Maps each review to its noReviewQty count, which LongSumFunc can add into a single total.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Review;

import rx.functions.Func1;

class ReviewNoCountFunc implements Func1<Review, Long> {
    final MainActivity activity;

    ReviewNoCountFunc(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Long call(Review review) {
        return review.noReviewQty;
    }
}
