package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

import java.util.List;

import rx.Subscriber;

/**
 * Subscribes book list and passes it to the adapter
 */
class BookListLoadSubscriber extends Subscriber<List<Book>> {

    final BookActivity activity;

    BookListLoadSubscriber(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        // Completion and an error both hide the progress dialog.
        activity.bookAdapter.notifyDataSetChanged();
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.bookAdapter.notifyDataSetChanged();
        activity.hideLoading();
    }

    @Override
    public void onNext(List<Book> books) {
        activity.bookAdapter.setBooks(books);
    }
}
