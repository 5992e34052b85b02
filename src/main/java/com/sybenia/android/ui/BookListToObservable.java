package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;
import com.sybenia.android.util.CollectionUtils;

import java.util.List;

/**
 * Converts a book list to observable
 */
class BookListToObservable implements rx.functions.Func1<List<Book>, rx.Observable<List<Book>>> {

    final BookActivity activity;

    BookListToObservable(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public rx.Observable<List<Book>> call(List<Book> books) {
        // Null and empty lists map to Observable.empty(), and only non-empty lists are wrapped with
        // Observable.just.
        return CollectionUtils.isEmpty(books) ? rx.Observable.empty() : rx.Observable.just(books);
    }
}
