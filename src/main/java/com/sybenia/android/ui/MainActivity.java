/*
 * Runs the home screen, which lists trades, keeps the title bar's user current and starts
 * background work. onCreate builds the three cache managers, the trade list and pull-to-refresh
 * layout, and the title bar. It then starts auto login when preferences report a login, merges
 * cached and network trades, and syncs books on Wi-Fi. Each Rx pipeline works off the main thread
 * and hands its result to a main-thread subscriber built with this activity. Every subscription is
 * added to one CompositeSubscription, which onDestroy releases along with the EventBus
 * registration. onActivityResult and the onEventMainThread handlers change only the title bar's
 * user data.
 */
package com.sybenia.android.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.BookCacheManager;
import com.sybenia.android.api.cache.KeyValueCacheManager;
import com.sybenia.android.api.cache.TradeCacheManager;
import com.sybenia.android.api.model.Trade;
import com.sybenia.android.api.model.User;
import com.sybenia.android.bean.IdHolder;
import com.sybenia.android.bean.TextPair;
import com.sybenia.android.services.BookUpdateInfo;
import com.sybenia.android.services.UpdateBookService;
import com.sybenia.android.ui.adapter.TradeFooterAdapter;
import com.sybenia.android.ui.dialog.ConfirmDialogBuilder;
import com.sybenia.android.ui.page.BaseActivity;
import com.sybenia.android.util.CollectionUtils;
import com.sybenia.android.view.HomeTitleBar;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import me.nereo.util.NetworkUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {


    /**
     * Created in onCreate, with one footer view and TradeItemClickHandler as its click listener;
     * it is null before onCreate.
     */
    TradeFooterAdapter adapter;

    TradeCacheManager tradeRepository;
    private BookCacheManager bookRepository;
    private KeyValueCacheManager userRepository;
    HomeTitleBar titleBar;
    PtrClassicFrameLayout refreshLayout;
    /**
     * Starting at 0 makes the first back press always fall outside the 1500 ms window, so it only
     * shows the toast.
     */
    private long lastBackPressTime = 0L;
    /**
     * Every pipeline this activity starts is passed to subscriptions.add, so onDestroy deals with
     * all of them in one place.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * @param trade 书本信息
     */
    void openBook(Trade trade) {
        // Only the title and tradeId are put in the intent, not the Trade object itself.
        Intent intent = new Intent(this, BookActivity.class);
        intent.putExtra("extra_title", trade.title);
        intent.putExtra("extra_trade_id", trade.tradeId);
        startActivity(intent);
    }


    /**
     * 处理首页用户数据
     *
     */
    void onAutoLoginSuccess(User user) {
        Toast.makeText(this, "自动登录成功…", Toast.LENGTH_SHORT).show();
        // The user is shown in the title bar before the review count pipeline starts.
        updateUserData(user);
        // The review count needs the session that the auto login has just signed in.
        loadReviewCount();
    }

    void openUserCenter(User user) {
        Intent intent = new Intent(this, UserCenterActivity.class);
        intent.putExtra("extra_data", user);
        // Request code 2: onActivityResult clears the title bar user when this screen returns
        // RESULT_OK.
        startActivityForResult(intent, 2);
    }

    private void updateUserData(User user) {
        titleBar.setUserData(user);
    }


    /**
     * 循环开始下载
     */
    void startDownloads(ArrayList<BookUpdateInfo> updateInfoList) {
        // When CollectionUtils.isEmpty reports the list as empty, only a debug line is logged and
        // no service is started.
        if (CollectionUtils.isEmpty(updateInfoList)) {
            Timber.d("nothing to download ...");
        } else {
            for (BookUpdateInfo info : updateInfoList) {
                Timber.d("start download : %s", info.bookName);
            }
            // The whole list goes to UpdateBookService in one intent, so one startService call
            // covers every book.
            Intent intent = new Intent(this, UpdateBookService.class);
            intent.putParcelableArrayListExtra("extra_data_list", updateInfoList);
            startService(intent);
        }
    }

    /**
     * 同步记录
     */
    private void syncRecords() {
        // Each cached book passes BookDownloadedFilter, is expanded by BookUpdateRequestFunc,
        // filtered by BookDataPresentFunc and mapped by BookInfoMapFunc. toList then emits one
        // list when the source completes, so BookUpdateSubscriber gets a single list on the main
        // thread, possibly an empty one.
        Subscription subscription = bookRepository.getAllBooks()
                .filter(new BookDownloadedFilter(this))
                .flatMap(new BookUpdateRequestFunc(this))
                .filter(new BookDataPresentFunc(this))
                .map(new BookInfoMapFunc(this))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookUpdateSubscriber(this));
        subscriptions.add(subscription);
    }

    private void loadReviewCount() {
        // Without a login nothing is queried and the title bar count stays as it is.
        if (!preferences.isUserLogin()) {
            return;
        }
        // The review list is flattened, each item is mapped to a long and the longs are reduced to
        // one value. startWith(0L) makes the subscriber see 0 first. Because reduce has no seed,
        // an empty review list gives it nothing to combine, and it signals an error after that 0.
        Subscription subscription = ApiClient.getInstance().getReviews(1, 100)
                .flatMap(new ReviewListToObservableFunc(this))
                .map(new ReviewNoCountFunc(this))
                .reduce(new LongSumFunc(this))
                .startWith(0L)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainCountSubscriber(this));
        subscriptions.add(subscription);
    }

    final void showReviewDialog() {
        // The positive button dismisses through DismissClickListener, and the negative button goes
        // through ConfirmActionListener.
        new ConfirmDialogBuilder(this)
                .setTitle("提示")
                .setMessage("温故而知新\n您有复习任务未完成哦!")
                .setPositiveButton("以后再说", new DismissClickListener(this))
                .setNegativeButton("马上复习", new ConfirmActionListener(this))
                .create()
                .show();
    }

    final void openWordsReview() {
        startActivity(new Intent(this, WordsReviewActivity.class));
    }

    /**
     * 创造 goodJob——header
     */
    private View createFooterView() {
        // It is inflated with a null parent, so the adapter receives a detached view to attach as
        // the list footer.
        return LayoutInflater.from(this).inflate(R.layout.include_divider_inset_24dp, null);
    }

    /**
     * 加载官方单元 数据
     */
    private Observable<Trade> loadLocalTrades() {
        // NonEmptyTradeListFunc turns the stored trade list into separate Trade emissions for the
        // merge in loadLocalData.
        return tradeRepository.getAllTrades()
                .subscribeOn(Schedulers.io())
                .flatMap(new NonEmptyTradeListFunc(this));
    }

    /**
     * 加载远程的 官方单元 数据
     */
    private Observable<Trade> loadRemoteTrades() {
        // When offline, an empty Observable completes at once, so the merge in loadLocalData
        // delivers only cached trades.
        if (!NetworkUtils.isConnected(this)) {
            return Observable.empty();
        }
        // TradesSaveAction sees the whole fetched list before TradeListFunc flattens it, and both
        // run on the io scheduler.
        return ApiClient.getInstance().getTrades()
                .subscribeOn(Schedulers.io())
                .doOnNext(new TradesSaveAction(this))
                .flatMap(new TradeListFunc(this));
    }

    /**
     *  官方单元 加载 状态
     */
    private void loadLocalData() {
        Timber.d("loadLocalData");
        // merge interleaves the cached and remote streams, so TradeSubscriber may receive items
        // from either source in any order and completes only after both do.
        Subscription subscription = Observable.merge(loadLocalTrades(), loadRemoteTrades())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeSubscriber(this));
        subscriptions.add(subscription);
    }

    final void refreshTrades() {
        // Unlike loadRemoteTrades, this makes no connectivity check and does not flatten, so
        // TradeListRefreshSubscriber receives the whole list after TradesStoreCallback has seen
        // it.
        Subscription subscription = ApiClient.getInstance().getTrades()
                .doOnNext(new TradesStoreCallback(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeListRefreshSubscriber(this));
        subscriptions.add(subscription);
    }

    /**
     * 自动登陆
     */
    private void autoLogin() {
        // The cached JSON is stored under User's class name and is parsed, used to log in, checked
        // and cached again. retry(3) resubscribes the whole chain, starting from the cache read,
        // up to three more times on error. first() takes the first user that survives every
        // filter. If the chain completes with none, first() signals NoSuchElementException to
        // UserLoadSubscriber.
        Subscription subscription = userRepository.getValue(User.class.getName())
                .filter(new NonEmptyStringFunc(this))
                .map(new UserJsonParseFunc(this))
                .flatMap(new LoginRequestFunc(this))
                .filter(new SuccessResponseFunc(this))
                .map(new UserExtractFunc(this))
                .filter(new NonNullUserFunc(this))
                .doOnNext(new UserCacheAction(this))
                .retry(3L)
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserLoadSubscriber(this));
        subscriptions.add(subscription);
    }

    final void onAutoLoginFailed() {
        Toast.makeText(this, "自动登录失败…", Toast.LENGTH_SHORT).show();
        // Clearing both the flag and the saved user means the next onCreate neither shows a stored
        // user nor tries autoLogin.
        preferences.setUserLogin(false);
        preferences.saveUser(null);
    }

    final void openTradeGrid() {
        startActivity(new Intent(this, TradeGridActivity.class));
        // TradeGridActivity.finish plays the matching return animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.out_to_none);
    }

    /**
     * 登录
     */
    final void openLogin() {
        // Request code 1: onActivityResult reads the "result_user" extra returned for it.
        startActivityForResult(new Intent(this, LoginActivity.class), 1);
        overridePendingTransition(R.anim.slide_in_right, R.anim.out_to_none);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 with RESULT_OK and data shows the returned user, and code 2 with RESULT_OK clears
        // it. Every other code or result is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                User user = data.getParcelableExtra("result_user");
                updateUserData(user);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                updateUserData(null);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and is recorded. A press at 11200 ms (1200
        // < 1500) exits, while one at 11600 ms (1600) would toast again.
        long deltaT = 1500L;
        if (System.currentTimeMillis() - lastBackPressTime < deltaT) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        }
        // The time is recorded on every press, including the one that exits.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Paired with the guarded unregister(this) call in onDestroy.
        EventBus.getDefault().register(this);
        // Timber.tag sets a tag for the next log call only.
        Timber.tag("MainActivity");
        tradeRepository = new TradeCacheManager(this);
        userRepository = new KeyValueCacheManager(this);
        bookRepository = new BookCacheManager(this);
        adapter = new TradeFooterAdapter(this);
        adapter.addFooterView(createFooterView());
        adapter.setOnTradeFooterClickListener(new TradeItemClickHandler(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_common_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout_common);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setPtrHandler(new MainPtrHandler(this));
        // Besides loadLocalData below, this starts a refresh cycle through MainPtrHandler as soon
        // as the screen opens.
        refreshLayout.autoRefresh(true);
        titleBar = (HomeTitleBar) findViewById(R.id.view_home_title_bar);
        titleBar.setOnActionListener(new MainItemEventHandler(this));
        // The stored user is shown at once, before any auto login result arrives.
        if (preferences.getUser() != null) {
            titleBar.setUserData(preferences.getUser());
        }
        // autoLogin and loadLocalData both only subscribe here, so neither waits for the other.
        if (preferences.isUserLogin()) {
            Timber.d("try to auto login...");
            autoLogin();
        }
        loadLocalData();
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        // Book sync needs both a login and Wi-Fi, while the update check above is allowed on any
        // network.
        if (preferences.isUserLogin() && NetworkUtils.isWifiConnected(this)) {
            syncRecords();
        }
        tintManager.setTranslucentStatus(true);
        tintManager.setTintColor(Color.parseColor("#efeff5"));
        tintManager.setTintEnabled(true, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Once the composite is unsubscribed, any later add() unsubscribes the added subscription
        // immediately, so late pipelines cannot deliver to a destroyed activity.
        if (!subscriptions.isUnsubscribed())
            subscriptions.unsubscribe();
    }

    public void onEventMainThread(TextPair textPair) {
        // The pair's title goes to the icon and its text to the real name.
        titleBar.setIcon(textPair.title);
        titleBar.setRealName(textPair.text);
    }

    public void onEventMainThread(IdHolder holder) {
        if (holder != null) {
            User user = titleBar.getUserData();
            if (user != null) {
                // The long id is cast to int, and the count changes only when the title bar
                // already holds a user.
                user.wordStudyQty = (int) holder.id;
                titleBar.setUserData(user);
            }
        }
    }
}
