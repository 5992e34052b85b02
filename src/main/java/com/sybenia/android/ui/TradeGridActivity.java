/*
 * Shows every cached trade in a four-column grid with dividers and a footer, loaded only from the
 * local TradeCacheManager. Tapping a trade opens BookActivity with its title and tradeId, and
 * finish plays a return animation. The single subscription from loadTrades is cancelled in
 * onDestroy.
 */
package com.sybenia.android.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.api.cache.TradeCacheManager;
import com.sybenia.android.api.model.Trade;
import com.sybenia.android.ui.adapter.TradeAdapter;
import com.sybenia.android.ui.page.BaseActivity;
import com.sybenia.android.util.GridDividerDecoration;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * 全部分类 大图标 页
 *
 */
public class TradeGridActivity extends BaseActivity {

    private TradeCacheManager tradeRepository;
    private Subscription subscription;

    TradeAdapter adapter;

    /**
     * 打开 官方教材
     */
    void openBook(Trade trade) {
        // The extras match MainActivity.openBook, so BookActivity is opened the same way from both
        // screens.
        Intent intent = new Intent(this, BookActivity.class);
        intent.putExtra("extra_title", trade.title);
        intent.putExtra("extra_trade_id", trade.tradeId);
        startActivity(intent);
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_common_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The final 4 equals the layout manager's span count, just as UnitActivity passes 3 for
        // its three-column grid.
        recyclerView.addItemDecoration(new GridDividerDecoration(Color.parseColor("#E5E5E5"), 2, 4));
        adapter = new TradeAdapter(this);
        adapter.addFooterView(createFooterView());
        adapter.setOnTradeClickListener(new TradeClickListener(this));
        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so TradeGridSubscriber has an adapter
        // to fill.
        loadTrades();
    }

    private View createFooterView() {
        return LayoutInflater.from(this).inflate(R.layout.include_divider_16dp, null);
    }

    private void loadTrades() {
        // Nothing is fetched from the network. Each cached list passes TradeListMapper, then
        // TradeBackgroundMapper maps each result before TradeGridSubscriber receives it on the
        // main thread.
        subscription = tradeRepository.getAllTrades()
                .flatMap(new TradeListMapper(this))
                .map(new TradeBackgroundMapper(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeGridSubscriber(this));
    }

    private void bindViews() {
        findViewById(R.id.imageview_title_back).setOnClickListener(new TradeGridBackListener(this));
        ((TextView) findViewById(R.id.textview_title_text)).setText(R.string.default_trade_grid_title);
    }

    @Override
    public void finish() {
        super.finish();
        // This animation is the return half of the pair MainActivity.openTradeGrid plays on entry.
        overridePendingTransition(R.anim.in_from_none, R.anim.in_from_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_grid);
        tintManager.setTranslucentStatus(true);
        tintManager.setTintColor(Color.parseColor("#FEFEFE"));
        tintManager.setTintEnabled(true, this);
        // The repository must exist before setupRecyclerView, because that method calls
        // loadTrades, which uses it.
        tradeRepository = new TradeCacheManager(this);
        Timber.tag("TradeGridActivity");
        bindViews();
        setupRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
