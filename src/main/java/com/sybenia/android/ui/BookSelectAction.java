/*
 * Rx action that, for a chosen book, either opens its unit list or asks the user to download it.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

import java.io.File;

import rx.functions.Action1;

class BookSelectAction implements Action1<Book> {
    final BookActivity activity;


    BookSelectAction(BookActivity activity) {
        this.activity = activity;
    }

    public void onBookSelected(Book book) {
        //判断文件是否存在
        if (book.isDownloaded && new File(book.rootPath).exists()) {
            activity.openUnitList(book);
        } else {
            activity.confirmDownload(book);
        }
    }

    @Override
    public void call(Book book) {
        onBookSelected(book);
    }
}
