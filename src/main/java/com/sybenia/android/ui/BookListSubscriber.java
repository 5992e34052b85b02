package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;
import com.sybenia.android.util.CollectionUtils;

import java.util.List;

/**
 * Subscribes book list and refresh adapter
 */
class BookListSubscriber extends d.ab<List<Book>> {

    final BookActivity activity;

    BookListSubscriber(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.refreshLayout.c();
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void a(List<Book> books) {
        // A null or empty list goes to bookAdapter.d() instead of bookAdapter.a().
        if (CollectionUtils.isEmpty(books)) {
            activity.bookAdapter.d();
        } else {
            activity.bookAdapter.a(books);
        }
    }
}
