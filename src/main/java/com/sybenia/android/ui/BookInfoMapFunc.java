/*
 * Maps a book response to a new BookUpdateInfo by copying the URL, name, id and version from the
 * response's data.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.services.BookUpdateInfo;

import rx.functions.Func1;

class BookInfoMapFunc implements Func1<ResponseObject<Book>, BookUpdateInfo> {
    final MainActivity activity;

    BookInfoMapFunc(MainActivity activity) {
        this.activity = activity;
    }

    BookUpdateInfo toBookUpdateInfo(ResponseObject<Book> bookResponseObject) {
        // There is no null check here, so a null response or null data throws. Such items must be
        // dropped earlier in the stream, for example by BookDataPresentFunc.
        Book remoteBook = bookResponseObject.data;
        BookUpdateInfo updateInfo = new BookUpdateInfo();
        updateInfo.bookUrl = remoteBook.bookUrl;
        updateInfo.bookName = remoteBook.bookName;
        updateInfo.bookId = remoteBook.bookId;
        updateInfo.bookVersion = remoteBook.bookVersion;
        return updateInfo;
    }

    @Override
    public BookUpdateInfo call(ResponseObject<Book> bookResponseObject) {
        return toBookUpdateInfo(bookResponseObject);
    }
}
