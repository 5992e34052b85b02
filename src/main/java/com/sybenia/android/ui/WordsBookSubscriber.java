/*
 * Rx action that saves each non-null Book it receives through the activity's bookRepository; null
 * books are skipped without notice.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

import rx.functions.Action1;

class WordsBookSubscriber implements Action1 {

    final WordsReviewActivity activity;

    WordsBookSubscriber(WordsReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onBookLoaded((Book)o);
    }

    public void onBookLoaded(Book b) {
        if (b != null) {
            this.activity.bookRepository.saveBook(b);
        }
    }
}
