/*
 * Dialog button listener that closes the dialog and then starts activity.downloadBook for the book
 * captured at construction; the which argument is not checked, so every button it is set on starts
 * the download.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

import com.sybenia.android.api.model.Book;

class BookDownloadConfirmListener implements DialogInterface.OnClickListener {

    final BookActivity activity;
    final Book book;

    BookDownloadConfirmListener(BookActivity activity, Book book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.downloadBook(book);
    }
}
