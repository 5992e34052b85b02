package com.sybenia.android.ui;

import com.sybenia.android.api.model.Unit;

import timber.log.Timber;

class UnitSubscriber extends d.ab<Unit> {
    final UnitActivity activity;

    UnitSubscriber(UnitActivity activity) {
        this.activity = activity;
    }

    /**
     * Only here does the adapter get adapter.c() and the loading indicator get hidden.
     */
    @Override
    public void a() {
        this.activity.adapter.c();
        this.activity.hideLoading();
    }

    @Override
    public void a(Throwable throwable) {
        Timber.d(throwable.getMessage());
    }

    /**
     * Units are appended one at a time without refreshing the adapter.
     */
    @Override
    public void a(Unit unit) {
        this.activity.adapter.addUnit(unit);
    }

}
