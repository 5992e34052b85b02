/*
 * Collects units into the unit screen's adapter one at a time and refreshes the list only once the
 * stream ends, whether it completes or fails.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Unit;

import rx.Subscriber;

import timber.log.Timber;

class UnitSubscriber extends Subscriber<Unit> {
    final UnitActivity activity;

    UnitSubscriber(UnitActivity activity) {
        this.activity = activity;
    }

    /**
     * Here and on an error the adapter gets notifyDataSetChanged() and the loading indicator gets
     * hidden.
     */
    @Override
    public void onCompleted() {
        this.activity.adapter.notifyDataSetChanged();
        this.activity.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        Timber.d(throwable.getMessage());
        this.activity.adapter.notifyDataSetChanged();
        this.activity.hideLoading();
    }

    @Override
    public void onNext(Unit unit) {
        // No refresh happens here, so rows added so far appear only after onCompleted or onError.
        this.activity.adapter.addUnit(unit);
    }

}
