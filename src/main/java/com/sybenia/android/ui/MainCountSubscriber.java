/*
 * Receives a count and opens the review dialog only when the count is positive; zero, negative
 * counts and errors do nothing.
 */
package com.sybenia.android.ui;

import rx.Subscriber;

class MainCountSubscriber extends Subscriber<Long> {
    final MainActivity activity;

    MainCountSubscriber(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onNext(Long count) {
        if (count > 0) {
            this.activity.showReviewDialog();
        }
    }
}
