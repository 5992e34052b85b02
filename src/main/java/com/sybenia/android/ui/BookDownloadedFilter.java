/*
 * Rx predicate that keeps only books whose isDownloaded flag is set; call() casts each item to
 * Book and delegates to isDownloaded().
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

import rx.functions.Func1;

class BookDownloadedFilter implements Func1 {
    final MainActivity activity;

    BookDownloadedFilter(MainActivity activity) {
        this.activity = activity;
    }

    public Boolean isDownloaded(Book book) {
        return book.isDownloaded;
    }

    @Override
    public Object call(Object o) {
        return isDownloaded((Book) o);
    }
}
