package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

import java.util.List;

/**
 * Subscribes book list and passes it to the adapter
 */
class BookListLoadSubscriber extends rx.Subscriber<List<Book>> {

    final BookActivity activity;

    BookListLoadSubscriber(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        // Only completion hides the progress dialog, since the error path just prints the trace.
        activity.bookAdapter.notifyDataSetChanged();
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(List<Book> books) {
        activity.bookAdapter.setBooks(books);
    }
}
