package com.sybenia.android.ui;

import com.sybenia.android.api.model.Review;

import java.util.List;

import rx.Subscriber;

class ReviewListSubscriber extends Subscriber<List<Review>> {

    final WordsReviewActivity activity;
    final int page;

    ReviewListSubscriber(WordsReviewActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Page 1 replaces the whole list, and a null result leaves the current list untouched.
     */
    @Override
    public void onNext(List<Review> reviews) {
        if (page == 1) {
            if (reviews != null) {
                activity.adapter.setReviews(reviews);
            }
        } else {
            // Any other page appends the new items to the existing ones.
            activity.adapter.addReviews(reviews);
            if (reviews != null && reviews.size() == 0) {
            }
        }
    }
}
