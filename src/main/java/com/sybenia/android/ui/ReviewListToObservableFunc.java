/*
 * Flattens a review list into one emission per review. Unlike the trade-list functions, it has no
 * null or empty check before Observable.from.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Review;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ReviewListToObservableFunc implements Func1<List<Review>, Observable<Review>> {
    final MainActivity activity;

    ReviewListToObservableFunc(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public Observable<Review> call(List<Review> reviews) {
        return Observable.from(reviews);
    }
}
