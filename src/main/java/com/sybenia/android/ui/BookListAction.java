package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;
import com.sybenia.android.util.CollectionUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * Action to handle the subscribed book list
 */
class BookListAction implements Action1<List<Book>> {

    final BookActivity activity;

    BookListAction(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<Book> books) {
        // Null or empty lists never reach localStore.replaceBooks, so nothing is written for them.
        if (!CollectionUtils.isEmpty(books)) {
            activity.localStore.replaceBooks(activity.tradeId, books);
        }
    }
}
