package com.sybenia.android.ui;

import com.sybenia.android.api.model.Book;

class WordsBookSubscriber implements rx.functions.Action1 {

    final WordsReviewActivity activity;

    WordsBookSubscriber(WordsReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onBookLoaded((Book)o);
    }

    /**
     * Null books are not saved.
     */
    public void onBookLoaded(Book b) {
        if (b != null) {
            this.activity.reviewApi.saveBook(b);
        }
    }
}
