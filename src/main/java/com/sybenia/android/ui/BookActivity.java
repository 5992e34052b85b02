/*
 * Lists the books of one trade, given by extra_trade_id, in a two-column grid with
 * pull-to-refresh. loadBooks concatenates the locally cached list with a network fetch, so cached
 * books arrive first and the remote list follows when the device is online. refreshBookList
 * repeats only the network part. checkLocalBook, confirmDownload, downloadBook and openUnitList
 * are package-level steps available to the listener classes, which receive this activity. Every Rx
 * subscription is collected in one CompositeSubscription, which onDestroy unsubscribes.
 */
package com.sybenia.android.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.App;
import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.BookCacheManager;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.ui.adapter.BookAdapter;
import com.sybenia.android.ui.dialog.ConfirmDialogBuilder;
import com.sybenia.android.ui.page.BasePageActivity;
import com.sybenia.android.util.GridDividerDecoration;
import com.sybenia.android.util.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.util.List;

import me.nereo.util.DisplayUtils;
import me.nereo.util.NetworkUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class BookActivity extends BasePageActivity {

    String bookDir;

    // list filter
    long tradeId;
    ProgressDialog progressDialog;
    PtrClassicFrameLayout refreshLayout;
    BookAdapter bookAdapter;
    // rx
    private CompositeSubscription subscriptions = new CompositeSubscription();
    BookCacheManager localStore;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_list, container, false);
    }

    @Override
    public void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);

        Timber.tag("BookActivity");

        bookDir = App.getInstance().getBookDir();
        localStore = new BookCacheManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        // 获取
        String title = getIntent().getStringExtra("extra_title");
        // A missing extra gives trade id 0.
        tradeId = getIntent().getLongExtra("extra_trade_id", 0);

        getTitleBar().setTitle(title);

        // prepare book list
        RecyclerView recyclerView = (RecyclerView) getContentContainer().findViewById(R.id.rclv_book);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing is 10 dp converted to pixels for the current screen and spread over 2
        // columns, matching the layout manager.
        recyclerView.addItemDecoration(new GridDividerDecoration(DisplayUtils.dp2px(this, 10), 2));
        bookAdapter = new BookAdapter(this);
        bookAdapter.setOnBookClickListener(new BookItemClickListener(this));
        recyclerView.setAdapter(bookAdapter);

        // setup ptr frame
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setPtrHandler(new BookRefreshHandler(this));
        refreshLayout.autoRefresh(true);

        loadBooks(this.tradeId);
    }

    private void loadBooks(long tradeId) {
        Observable<List<Book>> localStorage = queryLocalBooks(tradeId);
        Observable<List<Book>> remote = fetchRemoteBooks(tradeId);

        showLoading();
        // concat subscribes to the remote source only after the local observable completes, so the
        // subscriber sees the cached list before any network result. Both run on the io scheduler
        // and are delivered on the main thread.
        Subscription subscription = Observable.concat(localStorage, remote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookListLoadSubscriber(this));
        subscriptions.add(subscription);
    }

    private Observable<List<Book>> queryLocalBooks(long tradeId) {
        return localStore
                .getAllBooks()
                .filter(new TradeIdFilter(this, tradeId))
                .toList()
                .defaultIfEmpty((List<Book>) null)
                .subscribeOn(Schedulers.io())
                .flatMap(new BookListToObservable(this));
    }

    private Observable<List<Book>> fetchRemoteBooks(long tradeId) {
        // When offline, the remote part is Observable.empty(), so concat in loadBooks completes
        // after the local list without an error. When online, BookListAction sees each fetched
        // list before it is passed on.
        return NetworkUtils.isConnected(BookActivity.this) ? ApiClient.getInstance().fetchBooksByTrade(tradeId).doOnNext(new BookListAction(this)) : Observable.empty();
    }

    void refreshBookList(long tradeId) {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToast(this, "无网络,请检查网络连接");
            // refreshComplete ends the pull-to-refresh indicator, since no request is made on this
            // path.
            refreshLayout.refreshComplete();
            return;
        }

        Subscription subscription = fetchRemoteBooks(tradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookListSubscriber(this));
        subscriptions.add(subscription);
    }

    void checkLocalBook(Book book) {
        Subscription subscription = localStore
                .getAllBooks()
                .filter(new SameBookFilter(this, book))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookSelectAction(this));
        subscriptions.add(subscription);
    }

    void confirmDownload(final Book book) {
        new ConfirmDialogBuilder(this)
                .setTitle("提示")
                .setMessage("学语通支持离线学习功能\n下载本课程？")
                .setPositiveButton("取消", new DialogDismissListener(this))
                .setNegativeButton("确定", new BookDownloadConfirmListener(this, book))
                .create()
                .show();
    }

    void downloadBook(Book book) {
        String downloadUrl = book.bookUrl;
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.showToast(this, "Download url is null...");
            return;
        }
        // 1.定义下载路径
        final int position = downloadUrl.lastIndexOf("/");
        File directory = new File(bookDir);
        if (!directory.exists()) {
            directory.mkdir();
        }

        String filename = downloadUrl.substring(position);
        File downloadDest = new File(directory, filename);

        // 2.调用异步下载线程
        BookDownloadTask downloadTask = new BookDownloadTask(this, book);
        // Both the URL and the absolute destination path are passed as execute arguments.
        // BookDownloadTask also holds the book and this activity.
        downloadTask.execute(downloadUrl, downloadDest.getAbsolutePath());
    }

    void openUnitList(Book targetBook) {
        final Intent intent = new Intent(this, UnitActivity.class);
        // UnitActivity receives the book id and name under extra_book_id and extra_book_name.
        intent.putExtra("extra_book_id", targetBook.bookId);
        intent.putExtra("extra_book_name", targetBook.bookName);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();

            // An unsubscribed CompositeSubscription unsubscribes anything later added to it, so
            // the field is cleared after use.
            subscriptions = null;
        }
    }
}
