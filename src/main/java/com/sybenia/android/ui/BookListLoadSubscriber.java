package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

import java.util.List;

/**
 * Subscribes book list and passes it to the adapter
 */
class BookListLoadSubscriber extends d.ab<List<Book>> {

    final BookActivity activity;

    BookListLoadSubscriber(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Only completion hides the progress dialog, since the error path just prints the trace.
        activity.bookAdapter.c();
        activity.dismissProgress();
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void a(List<Book> books) {
        activity.bookAdapter.a(books);
    }
}
