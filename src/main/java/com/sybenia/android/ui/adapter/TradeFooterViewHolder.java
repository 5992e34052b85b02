package com.sybenia.android.ui.adapter;

import android.a.f;
import android.a.r;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class TradeFooterViewHolder extends RecyclerView.ViewHolder {

    private r binding;

    public TradeFooterViewHolder(View itemView, int type) {
        super(itemView);
        // Only type 0 rows get a binding. Footer holders keep it null.
        if (type == 0) {
            binding = f.a(itemView);
        }
    }

    r getBinding() {
        return binding;
    }

}
