/*
 * Rx filter predicate that keeps books whose tradeId equals the one given at construction; the
 * held activity is not used.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

import rx.functions.Func1;

/**
 * Returns if a book matches tradeId
 */
class TradeIdFilter implements Func1<Book, Boolean> {

    final BookActivity activity;
    final long tradeId;

    TradeIdFilter(BookActivity activity, long tradeId) {
        this.activity = activity;
        this.tradeId = tradeId;
    }

    @Override
    public Boolean call(Book book) {
        return book.tradeId == tradeId;
    }
}
