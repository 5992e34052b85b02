/*
 * Rx mapper that turns each login response into a review request to the shared ApiClient, using
 * the page number fixed at construction and 100 as the second argument of getReviews.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.Review;
import com.sybenia.android.api.model.User;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ReviewListFetcher implements Func1 {

    final WordsReviewActivity activity;
    final int page;

    ReviewListFetcher(WordsReviewActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    public Observable<List<Review>> fetchReviews(ResponseObject<User> response) {
        return ApiClient.getInstance().getReviews(page, 100);
    }

    @Override
    public Object call(Object o) {
        return fetchReviews((ResponseObject) o);
    }

}
