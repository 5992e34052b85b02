/*
 * RxJava filter predicate that passes a book response only when both the response and its data are
 * non-null. This suits it to run ahead of BookInfoMapFunc, which reads data without a check.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.ResponseObject;

import rx.functions.Func1;

class BookDataPresentFunc implements Func1<ResponseObject<Book>, Boolean> {
    final MainActivity activity;

    BookDataPresentFunc(MainActivity activity) {
        this.activity = activity;
    }

    Boolean hasBookData(ResponseObject<Book> bookResponseObject) {
        return bookResponseObject != null && bookResponseObject.data != null;
    }


    @Override
    public Boolean call(ResponseObject<Book> bookResponseObject) {
        return this.hasBookData(bookResponseObject);
    }
}
