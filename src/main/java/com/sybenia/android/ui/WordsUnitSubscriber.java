package com.sybenia.android.ui;

import com.sybenia.android.api.model.Unit;

import timber.log.Timber;

class WordsUnitSubscriber extends rx.Subscriber<Unit> {

    final WordsReviewActivity activity;

    WordsUnitSubscriber(WordsReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Timber.d("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Timber.d(e.getMessage());
    }

    /**
     * The progress dialog is dismissed on each arriving item, even a null one.
     */
    @Override
    public void onNext(Unit u) {
        this.activity.progressDialog.dismiss();
        // Null units are skipped. Otherwise the unit's words are saved under its name.
        if (u != null) {
            Timber.d("current unit: %s", u.unitName);
            activity.saveWords(u.unitName, u.words);
        }
    }

}
