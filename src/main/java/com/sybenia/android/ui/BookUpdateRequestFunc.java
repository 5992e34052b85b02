/*
 * For each book, asks the ApiClient singleton for its info by id and version. The request is
 * returned as an Observable, which is the shape flatMap expects. The book must be non-null, since
 * its fields are read directly.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.ResponseObject;

import rx.Observable;
import rx.functions.Func1;

class BookUpdateRequestFunc implements Func1<Book, Observable<ResponseObject<Book>>> {
    final MainActivity activity;

    BookUpdateRequestFunc(MainActivity activity) {
        this.activity = activity;
    }

    Observable<ResponseObject<Book>> requestBookUpdate(Book book) {
        return ApiClient.getInstance().getBookInfo(book.bookId, book.bookVersion);
    }

    @Override
    public Observable<ResponseObject<Book>> call(Book book) {
        return this.requestBookUpdate(book);
    }
}
