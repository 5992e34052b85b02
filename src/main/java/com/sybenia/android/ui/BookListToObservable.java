package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;
import com.sybenia.android.util.CollectionUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Converts a book list to observable
 */
class BookListToObservable implements Func1<List<Book>, Observable<List<Book>>> {

    final BookActivity activity;

    BookListToObservable(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<List<Book>> call(List<Book> books) {
        // Null and empty lists map to Observable.empty(), and only non-empty lists are wrapped with
        // Observable.just.
        return CollectionUtils.isEmpty(books) ? Observable.empty() : Observable.just(books);
    }
}
