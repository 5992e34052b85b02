/*
 * Tests a trade's book list on BookActivity: fetching and caching the books, the download-confirm
 * dialog, download and unzip into the book folder, and the move to UnitActivity. openTrade
 * launches the screen with the trade's extras and turns off the refresh header's close animation.
 * It then waits for the list and for the first refresh to end; refreshed is reused after each
 * later pull-to-refresh. ApiServer.bumpBookVersion publishes a newer version, so a test can make
 * the cached list stale or make a recorded download URL fail. Screens.slowRequests and
 * dropRequests make the list request fail.
 */
package com.sybenia.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sybenia.android.App;
import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.api.cache.BookCacheManager;
import com.sybenia.android.api.model.Book;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A trade's books: the list, downloading and unzipping a book, and opening its units. */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    /** The screen a tap on the home screen's trade opens. */
    private static BookActivity openTrade(long tradeId, String title) {
        // extra_title is the title the screen shows and extra_trade_id picks the trade whose books
        // are listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_trade_id", tradeId);
        BookActivity activity = Screens.launch(BookActivity.class, intent);
        // the header's scroll re-posts itself while Robolectric's clock stands still: no animation
        activity.refreshLayout.setDurationToClose(0);
        activity.refreshLayout.setDurationToCloseHeader(0);
        // Waits until at least one row is laid out, so later taps and text checks never meet an
        // empty list.
        Screens.await(() -> ((RecyclerView) activity.findViewById(R.id.rclv_book)).getChildCount() > 0);
        refreshed(activity);
        return activity;
    }

    /** Waits for the pull-to-refresh to end; its header closes on a timer. */
    private static void refreshed(BookActivity activity) {
        Screens.await(() -> {
            // Each poll moves the main looper's clock 100 ms, which lets the header's close timer
            // fire; without it isRefreshing would stay true.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !activity.refreshLayout.isRefreshing();
        });
    }

    private static void tapBook(BookActivity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.rclv_book)).getChildAt(position).performClick();
    }

    private static Book cached(Context context, long bookId) {
        // Reads the cache itself, so assertions see what the screen stored, not what it shows.
        return new BookCacheManager(context).getAllBooks().filter(b -> b.bookId == bookId).toBlocking().first();
    }

    @Test
    public void booksOfATradeAreListedCachedAndRefreshed() {
        BookActivity activity = openTrade(1, "外贸");
        assertTrue(Screens.texts(activity).containsAll(List.of("外贸", "外贸函电", "外贸口语")));
        // Only trade 1's books are listed; a book of another trade is absent.
        assertFalse(Screens.texts(activity).contains("酒店前台"));
        assertEquals(2, new BookCacheManager(activity).getBooksByTrade(1).size());

        ApiServer.bumpBookVersion(12);
        activity.refreshLayout.autoRefresh();
        refreshed(activity);
        // After the refresh, book 12's cached URL points at its v2 zip, so a refresh replaces the
        // cached book data.
        assertTrue(cached(activity, 12).bookUrl.contains("/v2/"));
    }

    @Test
    public void aBookNotDownloadedIsDownloadedUnzippedAndOpened() {
        BookActivity activity = openTrade(1, "外贸");
        // a newer version, published since the list came: the version downloaded is the one recorded
        ApiServer.bumpBookVersion(11);
        activity.refreshLayout.autoRefresh();
        refreshed(activity);
        tapBook(activity, 0);
        Screens.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_message)).getText().toString().contains("下载本课程？"));
        // In this dialog btn_negative is the button the test uses to confirm the download.
        confirm.findViewById(R.id.btn_negative).performClick();
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // Screens.LOGS gathers log lines; the 100 progress line shows the download reported its
        // end.
        assertTrue(Screens.LOGS.contains("onProgressUpdate:100"));
        assertFalse(activity.progressDialog.isShowing());
        Book book = cached(activity, 11);
        assertTrue(book.isDownloaded);
        // Version 2, the one bumped before the refresh and recorded with the download.
        assertEquals(2, book.bookVersion);
        String dir = App.getInstance().getBookDir();
        assertEquals(dir + "book11" + File.separator, book.rootPath);
        assertTrue(new File(dir, "book11/book.json").isFile());
        // The zip is gone after the unzip, leaving only the book folder.
        assertFalse(new File(dir, "book11.zip").exists());
        Activity units = Screens.follow(activity);
        assertTrue(units instanceof UnitActivity);
        Screens.await(() -> Screens.texts(units).containsAll(List.of("外贸函电", "Unit 1 询盘", "Unit 2 报价")));
    }

    /** A download the stand-in refuses (its version was replaced since the list came), then a corrupt zip. */
    @Test
    public void aFailedDownloadOrUnzipOpensNothingAndSaysSo() throws Exception {
        BookActivity activity = openTrade(1, "外贸");
        // No refresh follows this bump, so the screen still holds the old version's URL, which the
        // server refuses, and the download fails.
        ApiServer.bumpBookVersion(11);
        tapBook(activity, 0);
        Screens.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        // The download failure toast; the progress dialog is closed and no screen is started.
        Screens.await(() -> "下载教材失败".equals(Screens.toast()));
        assertFalse(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        File corrupt = new File(App.getInstance().getBookDir(), "book11.zip");
        corrupt.getParentFile().mkdirs();
        // A file that is not a zip, put where a download would leave it, so UnzipBookTask can be
        // run alone.
        Files.write(corrupt.toPath(), "not a zip".getBytes());
        // Shown first, as the download would leave it, so the test can see the unzip failure close
        // it.
        activity.progressDialog.show();
        new UnzipBookTask(activity, cached(activity, 11)).execute(corrupt);
        Screens.await(() -> "解压教材失败".equals(Screens.toast()));
        assertFalse(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // A failed unzip leaves the book marked as not downloaded.
        assertFalse(cached(activity, 11).isDownloaded);
    }

    @Test
    public void aDownloadedBookOpensAtOnce() throws Exception {
        // Records book 12 as downloaded, so a tap on it opens the units without the confirm
        // dialog.
        Screens.downloadedBook(1, 12);
        BookActivity activity = openTrade(1, "外贸");
        // Position 1 is book 12, the second of trade 1's books.
        tapBook(activity, 1);
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getLongExtra("extra_book_id", 0));
        assertEquals("外贸口语", next.getStringExtra("extra_book_name"));
    }

    @Test
    public void offlineTheCachedBooksShowAndARefreshSaysSo() {
        // A first visit while online fills the cache that the offline visit shows.
        openTrade(1, "外贸").finish();
        // With a null active network the app sees no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        BookActivity activity = openTrade(1, "外贸");
        assertTrue(Screens.texts(activity).containsAll(List.of("外贸函电", "外贸口语")));
        assertEquals("无网络,请检查网络连接", Screens.toast());
    }

    @Test
    public void whenTheListCannotBeFetchedTheCachedBooksShow() {
        openTrade(1, "外贸").finish();
        // the list request fails, a second after it went out
        Screens.slowRequests("book/list.do");
        Screens.dropRequests("book/list.do");
        BookActivity activity = openTrade(1, "外贸");
        assertTrue(Screens.texts(activity).containsAll(List.of("外贸函电", "外贸口语")));
    }
}
