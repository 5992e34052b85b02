/*
 * Lists the user's word reviews and starts an exercise for a chosen review's unit. Reviews load
 * straight from the API, 100 per page, or, when extra_force_login is set, only after logging in
 * again with the cached user. loadBookWords looks up a unit's book among the cached books by id
 * and asks the API when none matches. confirmDownload asks whether to download the book,
 * downloadBook fetches it with TextbookDownloadTask, and loadBookContent reads the unit from the
 * book's rootPath. Every Rx subscription goes into one CompositeSubscription that onDestroy
 * cancels, and passed TestProgress events from EventBus update the review counts.
 */
package com.sybenia.android.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.sybenia.android.App;
import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.BookCacheManager;
import com.sybenia.android.api.cache.KeyValueCacheManager;
import com.sybenia.android.api.cache.UnitLoader;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.Review;
import com.sybenia.android.api.model.User;
import com.sybenia.android.api.model.Words;
import com.sybenia.android.bean.TestProgress;
import com.sybenia.android.ui.adapter.ReviewAdapter;
import com.sybenia.android.ui.dialog.ConfirmDialogBuilder;
import com.sybenia.android.ui.page.BasePageActivity;
import com.sybenia.android.util.ActivityLauncher;
import com.sybenia.android.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WordsReviewActivity extends BasePageActivity {

  ProgressDialog progressDialog;
  ReviewAdapter adapter;
  BookCacheManager bookRepository;
  /**
   * Collects every subscription made here so onDestroy can cancel them all at once. Once it is
   * unsubscribed, anything added later is cancelled immediately.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Override public View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_words_review, container, false);
  }

  @Override public void onContentCreated(Bundle savedInstanceState) {
    super.onContentCreated(savedInstanceState);
    // Registered here and unregistered in onDestroy; events arrive in onEventMainThread.
    EventBus.getDefault().register(this);
    getTitleBar().setTitle("我的复习");
    initList(getContentContainer());
    bookRepository = new BookCacheManager(this);
    progressDialog = new ProgressDialog(this);
    Intent intent = getIntent();
    boolean forceLogin = intent.getBooleanExtra("extra_force_login", false);
    if (forceLogin) {
      loadReviews(1);
    } else {
      loadReviewPage(1);
    }
  }

  private Observable<Book> fetchBook(long bookId) {
    // doOnNext lets WordsBookSubscriber see each book fetched from the API before the book
    // continues downstream.
    return ApiClient.getInstance().getBook(bookId).doOnNext(new WordsBookSubscriber(this));
  }

  private void loadReviews(int page) {
    KeyValueCacheManager kvStore = new KeyValueCacheManager(this);
    // The chain reads the cached user entry, drops empty values, parses the user and logs in. It
    // then keeps only successful responses and fetches the given review page. If any filter drops
    // its value, the chain ends without a list.
    Subscription sub =
        kvStore.getValue(User.class.getName())
            .filter(new NonEmptyFilter(this))
            .map(new UserParser(this))
            .flatMap(new LoginFetcher(this))
            .filter(new UserResponseOkFilter(this))
            .flatMap(new ReviewListFetcher(this, page))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ReviewListSubscriber(this, page));
    subscriptions.add(sub);
  }

  void loadBookWords(long bookId, long unitId) {
    progressDialog.setMessage("正在加载…");
    progressDialog.show();
    // The cached list is narrowed to the book id. switchIfEmpty subscribes to the API fetch only
    // when no cached book matches, for example a book never stored locally.
    Subscription sub =
        bookRepository.getAllBooks()
            .filter(new BookIdFilter(this, bookId))
            .switchIfEmpty(fetchBook(bookId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BookDownloadSubscriber(this, unitId));
    subscriptions.add(sub);
  }

  private void initList(View view) {
    SwipeMenuListView listView = (SwipeMenuListView) view.findViewById(R.id.list);
    listView.setMenuCreator(new DeleteSwipeMenuCreator(this));

    adapter = new ReviewAdapter(this);
    listView.setAdapter(adapter);

    listView.setOnItemClickListener(new ReviewItemClickListener(this));
    listView.setOnMenuItemClickListener(new ReviewSwipeMenuListener(this));
  }

  final void deleteReview(int position) {
    Review review = adapter.getReview(position);
    // When there is no review at the position, nothing is deleted and no dialog opens.
    if (review != null) {
      progressDialog.setMessage("正在删除复习…");
      progressDialog.show();
      Subscription sub =
          ApiClient.getInstance().deleteTestLog(review.testLogId)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new DeleteReviewSubscriber(this, position));
      subscriptions.add(sub);
    }
  }

  final void downloadBook(Book book, long unitId) {
    String rootPath = App.getInstance().getBookDir();
    String url = book.bookUrl;
    if (!TextUtils.isEmpty(url)) {
      // The extracted name keeps the last slash: .../files/book1.zip gives /book1.zip.
      // File(parent, child) still places it inside parentPath, giving parentPath/book1.zip.
      int index = url.lastIndexOf("/");
      File parentPath = new File(rootPath);
      if (!parentPath.exists()) {
        parentPath.mkdir();
      }
      String bookName = url.substring(index);
      File output = new File(parentPath, bookName);
      // The task's arguments are the source URL, then the destination path.
      new TextbookDownloadTask(this, book, unitId).execute(url, output.getAbsolutePath());
    } else {
      ToastUtils.showToast(this, "Download url is null...");
    }
  }

  final void loadBookContent(Book book, long unitId) {
    Subscription sub = UnitLoader.loadUnits(book.rootPath)
        .filter(new UnitIdFilter(this, unitId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new WordsUnitSubscriber(this));
    subscriptions.add(sub);
  }

  final void removeReviewItem(int position) {
    adapter.removeAt(position);
  }

  void confirmDownload(Book book, long unitId) {
    new ConfirmDialogBuilder(this).setTitle("提示")
        .setMessage("需要复习的课程不存在\n下载本课程？")
        .setPositiveButton("取消", new WordsDismissListener(this))
        .setNegativeButton("确定", new DownloadBookDialogListener(this, book, unitId))
        .create()
        .show();
  }

  void startExercise(String title, ArrayList<Words> words) {
    ActivityLauncher.startExercise(this, title, words);
  }

  private void loadReviewPage(int page) {
    // The page size is fixed at 100, and page numbering starts at 1 from onContentCreated.
    Subscription sub = ApiClient.getInstance().getReviews(page, 100)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ReviewPageSubscriber(this, page));
    subscriptions.add(sub);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (!subscriptions.isUnsubscribed()) {
      subscriptions.unsubscribe();
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  public void onEventMainThread(TestProgress event) {
    // Only passed tests change the list; the event's score is handed to decrementReviewCount.
    if (event.passed) {
      adapter.decrementReviewCount(event.score);
    }
  }
}
