package com.sybenia.android.ui;

import com.sybenia.android.api.model.Review;

import java.util.List;

import rx.Subscriber;

class ReviewListSubscriber extends Subscriber<List<Review>> {

    final WordsReviewActivity activity;
    final int mode;

    ReviewListSubscriber(WordsReviewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Mode 1 replaces the whole list, and a null result leaves the current list untouched.
     */
    @Override
    public void onNext(List<Review> l) {
        if (mode == 1) {
            if (l != null) {
                activity.adapter.setReviews(l);
            }
        } else {
            // Any other mode appends the new items to the existing ones.
            activity.adapter.addReviews(l);
            if (l != null && l.size() == 0) {
            }
        }
    }
}
