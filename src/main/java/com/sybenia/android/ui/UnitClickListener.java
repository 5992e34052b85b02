/*
 * Unit list click handler that passes the tapped Unit to the activity's openWordsSelect(); the
 * clicked view is not used.
 */
package com.sybenia.android.ui;

import android.view.View;

import com.sybenia.android.api.model.Unit;
import com.sybenia.android.ui.adapter.OnUnitClickListener;

class UnitClickListener implements OnUnitClickListener {

    final UnitActivity activity;

    UnitClickListener(UnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Unit u) {
        this.activity.openWordsSelect(u);
    }
}
