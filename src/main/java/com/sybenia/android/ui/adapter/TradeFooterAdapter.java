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
 * Trade rows come first, then footer views. Every position past the last trade is a footer, whose
 * view type is 1 plus its index in footerViews.
 */
public class TradeFooterAdapter extends RecyclerView.Adapter<TradeFooterViewHolder> {

    private LayoutInflater inflater;
    private List<Trade> trades = new ArrayList<Trade>();

    // 单击事件监听
    OnTradeFooterClickListener listener;
    // FooterView
    private List<View> footerViews = new ArrayList<View>();

    public TradeFooterAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return trades.size() + footerViews.size();
    }

    /**
     * For example, with 3 trades and 2 footers, positions 0-2 are type 0 and positions 3 and 4 are
     * types 1 and 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= trades.size()) {
            return 1 + position - trades.size();
        }
        return 0;
    }

    @Override
    public TradeFooterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TradeFooterViewHolder holder, int position) {
        bindTrade(holder, position);
    }

    /**
     * The footer is made full width and wraps its height. Adding one refreshes the whole list.
     */
    public void addFooterView(View footerView) {
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerViews.add(footerView);
        notifyDataSetChanged();
    }

    /**
     * A trade already present (by equals) is skipped. No refresh happens here, so the row appears
     * after the next notify.
     */
    public void addTrade(Trade trade) {
        if (!trades.contains(trade)) {
            trades.add(trade);
        }
    }

    public void bindTrade(TradeFooterViewHolder vh, int i) {
        int type = getItemViewType(i);
        // Footer holders have no binding, so only trade rows are bound.
        if (type == 0) {
            final Trade trade = trades.get(i);
            if (listener != null) {
                vh.getBinding().getRoot().setOnClickListener(new TradeFooterClickListener(this, trade));
            }
            vh.getBinding().setVariable(6, trade);// 注意：需要和layout中的Data的name对应
            vh.getBinding().executePendingBindings();
        }
    }

    public void setOnTradeFooterClickListener(OnTradeFooterClickListener listener) {
        this.listener = listener;
    }

    public void setTrades(List<Trade> trades) {
        if (trades != null) {
            this.trades = trades;
            notifyDataSetChanged();
        }
    }

    /**
     * Each footer holder wraps the footer view of its type. Trade rows inflate a new item view.
     */
    public TradeFooterViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        TradeFooterViewHolder vh = null;
        if (viewType >= 1) {
            vh = new TradeFooterViewHolder(footerViews.get(viewType - 1), viewType);
        } else {
            // trade list item layout
            View itemView = inflater.inflate(R.layout.recycler_home_trade_item, parent, false);
            vh = new TradeFooterViewHolder(itemView, viewType);
        }
        return vh;
    }
}
