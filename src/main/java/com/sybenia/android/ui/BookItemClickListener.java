/*
 * Adapter item-click callback that passes the tapped book straight to activity.checkLocalBook; the
 * view argument is not used.
 */
package com.sybenia.android.ui;

import android.view.View;

import com.sybenia.android.api.model.Book;
import com.sybenia.android.ui.adapter.OnBookClickListener;

class BookItemClickListener implements OnBookClickListener {

    final BookActivity activity;

    BookItemClickListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Book book) {
        activity.checkLocalBook(book);
    }
}
