/*
 * Handles the book looked up for one unit. A null book only closes the progress dialog. An
 * installed book is loaded for that unit. Any other book closes the dialog and asks the user to
 * confirm a download.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

import java.io.File;

import rx.functions.Action1;

class BookDownloadSubscriber implements Action1 {

    final WordsReviewActivity activity;
    final long unitId;

    BookDownloadSubscriber(WordsReviewActivity activity, long unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    @Override
    public void call(Object o) {
        onBookReady((Book)o);
    }

    public void onBookReady(Book book) {
        if (book == null) {
            activity.progressDialog.dismiss();
            return;
        }
        // A book counts as installed only when it is flagged as downloaded and its rootPath folder
        // is still on disk, so a flagged book whose folder is gone goes to the download prompt.
        boolean isBookInstalled = book.isDownloaded && new File(book.rootPath).exists();
        if (isBookInstalled) {
            // The progress dialog is left open on this path.
            activity.loadBookContent(book, unitId);
        } else {
            activity.progressDialog.dismiss();
            activity.confirmDownload(book, unitId);
        }
    }
}
