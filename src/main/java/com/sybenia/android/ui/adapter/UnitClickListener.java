/*
 * Holds one unit row's Unit. On tap it passes the clicked view and that Unit to UnitAdapter's
 * listener as it is set at click time.
 */
package com.sybenia.android.ui.adapter;

import android.view.View;

import com.sybenia.android.api.model.Unit;

class UnitClickListener implements View.OnClickListener {
    final UnitAdapter adapter;
    final Unit unit;

    UnitClickListener(UnitAdapter adapter, Unit unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, unit);
    }
}
