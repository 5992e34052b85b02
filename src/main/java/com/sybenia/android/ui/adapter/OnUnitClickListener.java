/*
 * Callback that UnitAdapter rows invoke with the tapped view and its Unit.
 */
package com.sybenia.android.ui.adapter;

import android.view.View;

import com.sybenia.android.api.model.Unit;

public interface OnUnitClickListener {
    void onItemClick(View view, Unit unit);
}
