package com.sybenia.android.ui;

import com.sybenia.android.api.model.Unit;

import timber.log.Timber;

class UnitSubscriber extends rx.Subscriber<Unit> {
    final UnitActivity activity;

    UnitSubscriber(UnitActivity activity) {
        this.activity = activity;
    }

    /**
     * Only here does the adapter get notifyDataSetChanged() and the loading indicator get hidden.
     */
    @Override
    public void onCompleted() {
        this.activity.adapter.notifyDataSetChanged();
        this.activity.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        Timber.d(throwable.getMessage());
    }

    /**
     * Units are appended one at a time without refreshing the adapter.
     */
    @Override
    public void onNext(Unit unit) {
        this.activity.adapter.addUnit(unit);
    }

}
