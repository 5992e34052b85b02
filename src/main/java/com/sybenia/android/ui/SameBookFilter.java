package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

import rx.functions.Func1;

/**
 * Returns if a book is same to the given one
 */
class SameBookFilter implements Func1<Book, Boolean> {

    final BookActivity activity;
    final Book book;

    SameBookFilter(BookActivity activity, Book book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public Boolean call(Book other) {
        // Books match on bookId alone, and their other fields may differ.
        return other.bookId == book.bookId;
    }
}
