/*
 * Starts an exercise from a unit on the words review screen. Each emitted item closes the progress
 * dialog. An error also closes it and shows a load-failure toast, while completion only logs.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Unit;
import com.sybenia.android.util.ToastUtils;

import rx.Subscriber;

import timber.log.Timber;

class WordsUnitSubscriber extends Subscriber<Unit> {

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
        this.activity.progressDialog.dismiss();
        ToastUtils.showToast(this.activity.getApplicationContext(), "加载课程失败");
    }

    @Override
    public void onNext(Unit u) {
        // The dismiss runs before the null check, so even a null unit clears the dialog.
        this.activity.progressDialog.dismiss();
        // Null units are skipped. Otherwise its words start an exercise under its name.
        if (u != null) {
            Timber.d("current unit: %s", u.unitName);
            activity.startExercise(u.unitName, u.words);
        }
    }

}
