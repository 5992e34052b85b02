/*
 * Rx mapper that sets each unit's unitStar to the score saved in the activity's preferences under
 * its unitId, then passes the same unit on.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.Unit;

import rx.functions.Func1;

class UnitStarMapper implements Func1 {

    final UnitActivity activity;
    UnitStarMapper(UnitActivity activity) {
        this.activity = activity;
    }

    public Unit attachStar(Unit u) {
        u.unitStar = this.activity.preferences.getScore(u.unitId);
        return u;
    }

    @Override
    public Object call(Object o) {
        return attachStar((Unit) o);
    }
}
