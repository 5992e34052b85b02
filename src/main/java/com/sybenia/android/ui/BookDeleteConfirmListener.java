package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

class BookDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    final BookActivity activity;
    final Book book;

    BookDeleteConfirmListener(BookActivity activity, Book book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // The dialog closes before downloadBook starts. The button index is not checked.
        dialog.dismiss();
        activity.downloadBook(book);
    }
}
