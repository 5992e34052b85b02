/*
 * Rx predicate that keeps only the book whose bookId equals the id given at construction; call()
 * casts each item to Book before comparing.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

import rx.functions.Func1;

class BookIdFilter implements Func1 {

    final WordsReviewActivity activity;
    final long bookId;

    BookIdFilter(WordsReviewActivity activity, long bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    public Boolean matches(Book book) {
        return book.bookId == this.bookId;
    }

    @Override
    public Object call(Object o) {
        return matches((Book) o);
    }
}
