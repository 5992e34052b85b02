package com.sybenia.android.ui;

/**
 * Shows the review prompt once a positive count arrives.
 */
class MainCountSubscriber extends d.ab<Long> {
    final MainActivity activity;

    MainCountSubscriber(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Throwable throwable) {

    }

    @Override
    public void a(Long aLong) {
        // A count of zero or less does nothing. A null count would throw when unboxed.
        if (aLong > 0) {
            this.activity.showReviewDialog();
        }
    }
}
