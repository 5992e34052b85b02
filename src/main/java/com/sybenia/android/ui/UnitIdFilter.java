/*
 * Rx predicate that keeps only the unit whose unitId equals the id given at construction; call()
 * casts each item to Unit before comparing.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Unit;

import rx.functions.Func1;

class UnitIdFilter implements Func1 {

    final WordsReviewActivity activity;
    final long unitId;

    UnitIdFilter(WordsReviewActivity activity, long unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public Boolean matches(Unit u) {
        return u.unitId == this.unitId;
    }

    @Override
    public Object call(Object o) {
        return matches((Unit) o);
    }
}
