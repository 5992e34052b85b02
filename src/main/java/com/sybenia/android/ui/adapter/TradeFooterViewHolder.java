/*
 * Holder for TradeFooterAdapter rows. Only type 0, a trade row, gets a data binding, so getBinding
 * returns null for footer holders and callers must check the type first.
 */
package com.sybenia.android.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class TradeFooterViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public TradeFooterViewHolder(View itemView, int type) {
        super(itemView);
        if (type == 0) {
            binding = DataBindingUtil.bind(itemView);
        }
    }

    ViewDataBinding getBinding() {
        return binding;
    }

}
