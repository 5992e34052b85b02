package com.sybenia.android.ui.adapter;

import android.a.f;
import android.a.r;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class TradeViewHolder extends RecyclerView.ViewHolder {

    private r binding;

    public TradeViewHolder(View itemView, int type) {
        super(itemView);
        // A binding exists only for type 0. Footer holders return null from getBinding.
        if (type == 0) {
            binding = f.a(itemView);
        }
    }

    r getBinding() {
        return binding;
    }

}
