/*
 * Dialog button handler that closes the dialog and then asks the activity to download the book
 * given at construction, passing along the unit id captured with it.
 */
package com.sybenia.android.ui;

import android.content.DialogInterface;

import com.sybenia.android.api.model.Book;

class DownloadBookDialogListener implements DialogInterface.OnClickListener {
    final WordsReviewActivity activity;
    final Book book;
    final long unitId;

    DownloadBookDialogListener(WordsReviewActivity activity, Book book, long unitId) {
        this.activity = activity;
        this.book = book;
        this.unitId = unitId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.downloadBook(book, unitId);
    }
}
