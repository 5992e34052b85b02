/*
 * Shows data-bound Trade rows followed by caller-supplied footer views. buildViewHolder maps a
 * footer's view type back to footerViews.get(type - 1), so each footer position gets a holder
 * wrapping its own view. Only type-0 holders carry a binding, and bindTrade skips footer
 * positions, so footers keep whatever content the caller gave them.
 */
package com.sybenia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Trade;

import java.util.ArrayList;
import java.util.List;

/**
 * Trades first, then footer views as types 1 and up. The same split is used as in
 * TradeFooterAdapter, with its own row layout.
 */
public class TradeAdapter extends RecyclerView.Adapter<TradeViewHolder> {

    private LayoutInflater inflater;
    private List<Trade> trades = new ArrayList<Trade>();

    // 单击事件监听
    OnTradeClickListener listener;
    // FooterView
    private List<View> footerViews = new ArrayList<View>();

    public TradeAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return trades.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= trades.size()) {
            // For example, with 4 trades and 2 footers, position 4 gives 1 + 4 - 4 = 1 and
            // position 5 gives 2. Each footer thus has a distinct view type and gets a holder
            // built for exactly that view.
            return 1 + position - trades.size();
        }
        return 0;
    }

    @Override
    public TradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TradeViewHolder holder, int position) {
        bindTrade(holder, position);
    }

    public void addFooterView(View footerView) {
        footerViews.add(footerView);
        notifyDataSetChanged();
    }

    public void addTrade(Trade trade) {
        // Nulls and trades already in the list (compared by equals) are skipped, so adding the
        // same trade again does not create a duplicate row.
        if (trade != null && !trades.contains(trade)) {
            trades.add(trade);
            notifyDataSetChanged();
        }
    }

    public void bindTrade(TradeViewHolder vh, int i) {
        int type = getItemViewType(i);
        // Footer positions are left untouched. Their holders have no binding, so getBinding would
        // return null for them.
        if (type == 0) {
            final Trade trade = trades.get(i);
            if (listener != null) {
                vh.getBinding().getRoot().setOnClickListener(new TradeClickListener(this, trade));
            }
            vh.getBinding().setVariable(6, trade);// 注意：需要和layout中的Data的name对应
            vh.getBinding().executePendingBindings();
        }
    }

    public void setOnTradeClickListener(OnTradeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each footer position wraps the footer view of its type. Trade rows inflate a fresh item view.
     */
    public TradeViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        TradeViewHolder vh = null;
        // viewType - 1 recovers the footer's index in footerViews. The stored footer view itself
        // becomes the holder's item view.
        if (viewType >= 1) {
            vh = new TradeViewHolder(footerViews.get(viewType - 1), viewType);
        } else {
            // trade list item layout
            View itemView = inflater.inflate(R.layout.recycler_grid_trade_item, parent, false);
            vh = new TradeViewHolder(itemView, viewType);
        }
        return vh;
    }
}
