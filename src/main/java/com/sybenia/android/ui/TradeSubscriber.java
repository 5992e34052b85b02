/*
 * Adds trades to the main adapter one at a time as they arrive, notifying the list after each one
 * and once more on completion. Errors are printed. Only a ConnectException shows a toast; other
 * errors leave the list as it is with no message.
 */
package com.sybenia.android.ui;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Trade;
import com.sybenia.android.util.ToastUtils;

import java.net.ConnectException;

import rx.Subscriber;
import timber.log.Timber;

class TradeSubscriber extends Subscriber<Trade> {
    final MainActivity activity;

    TradeSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Timber.d("main activity --- onCompleted");
        // The notify on completion also covers a stream that emitted no trades.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNext(Trade trade) {
        Timber.d("main activity --- onNext");
        activity.adapter.addTrade(trade);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        Timber.d("main activity --- onError");

        e.printStackTrace();

        if (e instanceof ConnectException) {
            ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.drawable.warning, "无法连接到服务器…");
        }
    }
}
