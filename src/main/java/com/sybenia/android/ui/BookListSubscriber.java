/*
 * Receives book lists from an Rx stream and puts each into the activity's adapter, ending the
 * pull-to-refresh animation on completion and on error alike, so the indicator is released either
 * way.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;
import com.sybenia.android.util.CollectionUtils;

import java.util.List;

import rx.Subscriber;

/**
 * Subscribes book list and refresh adapter
 */
class BookListSubscriber extends Subscriber<List<Book>> {

    final BookActivity activity;

    BookListSubscriber(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onError(Throwable e) {
        // The error is only printed; the adapter keeps whatever it last showed.
        e.printStackTrace();
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onNext(List<Book> books) {
        // A null or empty list goes to bookAdapter.clear() instead of bookAdapter.setBooks().
        if (CollectionUtils.isEmpty(books)) {
            activity.bookAdapter.clear();
        } else {
            activity.bookAdapter.setBooks(books);
        }
    }
}
