package com.sybenia.android.ui.adapter;

import android.a.f;
import android.a.r;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The binding is made once per inflated unit row and reused on every rebind.
 */
class UnitViewHolder extends RecyclerView.ViewHolder {

    private r binding;

    public UnitViewHolder(View itemView) {
        super(itemView);
        binding = f.a(itemView);
    }

    r getBinding() {
        return binding;
    }

}
