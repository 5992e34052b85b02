/*
 * Holder for TradeAdapter rows. A data binding is attached only for type 0, so footer holders keep
 * a null binding, which bindTrade never reads.
 */
package com.sybenia.android.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class TradeViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public TradeViewHolder(View itemView, int type) {
        super(itemView);
        if (type == 0) {
            binding = DataBindingUtil.bind(itemView);
        }
    }

    ViewDataBinding getBinding() {
        return binding;
    }

}
