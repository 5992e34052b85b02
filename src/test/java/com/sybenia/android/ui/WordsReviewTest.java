/*
 * Tests of the review list, with a user logged in through Screens.loggedInEarlier and test logs
 * uploaded through ApiClient. Rows are built per unit: row 0 is unit 211 and row 1 is unit 111,
 * whose two uploads give a count of 2. Tapping a row starts ExerciseActivity, after a confirmed
 * download and unpack when the book is absent, and swiping a row open reveals its delete. Failed
 * loads, downloads and deletes must show a toast and dismiss the progress dialog. The answer,
 * current, result and click helpers are shared with ExerciseTest.
 */
package com.sybenia.android.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.BookCacheManager;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.Review;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import apiserver.ApiServer;


import static com.sybenia.android.ui.ExerciseTest.answer;
import static com.sybenia.android.ui.ExerciseTest.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review list: reviews of the stand-in, starting a review (with or without its book), deleting one. */
@RunWith(RobolectricTestRunner.class)
public class WordsReviewTest {

    private static final String PHONE = "13800000092";

    @Before
    public void setUp() {
        Screens.fresh();
    }

    /** Signed in, with tests of unit 111 (twice) and unit 211 uploaded. */
    private static void withReviews() {
        Screens.loggedInEarlier(PHONE, "secret1");
        ApiClient api = ApiClient.getInstance();
        // Two uploads for unit 111 and one for unit 211 make two rows, the unit 111 row reporting
        // two reviews.
        api.uploadTestLog(111, false, 3, 2, 0, 1, 2).toBlocking().single();
        api.uploadTestLog(111, false, 3, 2, 0, 1, 2).toBlocking().single();
        api.uploadTestLog(211, false, 3, 3, 0, 0, 3).toBlocking().single();
    }

    private static WordsReviewActivity reviews(boolean forceLogin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsReviewActivity.class);
        // Every test here passes false, so the screen is not told to force a login.
        intent.putExtra("extra_force_login", forceLogin);
        return Screens.launch(WordsReviewActivity.class, intent);
    }

    private static ListView list(WordsReviewActivity activity) {
        return (ListView) activity.findViewById(R.id.list);
    }

    private static void tap(WordsReviewActivity activity, int position) {
        ListView list = list(activity);
        // performItemClick with the row view, position and id goes through the list's item-click
        // listener the way a tap would; getChildAt assumes rows laid out from the top.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    /** Answers every test right until the result shows. */
    private static void passAll(ExerciseActivity exercise) {
        // Waits for the first question, then answers each one correctly until ExerciseTest.result
        // reports a result.
        Screens.await(() -> current(exercise) != null);
        while (ExerciseTest.result() == null) {
            answer(exercise, true);
        }
    }

    @Test
    public void theListShowsTheReviewsAndAPassedReviewLowersItsCount() throws Exception {
        withReviews();
        // With book 11 downloaded, tapping the unit 111 row starts the exercise at once, with no
        // download prompt.
        Screens.downloadedBook(1, 11);
        WordsReviewActivity activity = reviews(false);
        Screens.await(() -> list(activity).getChildCount() == 2);
        List<String> texts = Screens.texts(activity);
        assertTrue(texts.toString(), texts.contains("酒店-酒店前台-Unit 1 入住"));
        assertTrue(texts.toString(), texts.contains("外贸-外贸函电-Unit 1 询盘"));
        assertTrue(texts.toString(), texts.contains("累计 2 次复习,点击开始复习"));

        tap(activity, 1);
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ExerciseActivity exercise = (ExerciseActivity) Screens.follow(activity);
        assertTrue(Screens.texts(exercise).contains("Unit 1 询盘 过关测试"));
        passAll(exercise);
        // Passing lowers the count from 2 to 1, both on the list and on the server's review at
        // index 1.
        Screens.await(() -> Screens.texts(activity).contains("累计 1 次复习,点击开始复习"));
        Screens.await(() -> ApiClient.getInstance().getReviews(1, 100).toBlocking().single().get(1).noReviewQty == 1);
    }

    @Test
    public void aReviewOfAMissingBookAsksDownloadsUnzipsAndStarts() {
        withReviews();
        WordsReviewActivity activity = reviews(false);
        Screens.await(() -> list(activity).getChildCount() == 2);
        tap(activity, 1);
        // Waits for a dialog that has btn_negative, which marks the download confirmation among
        // the other dialogs.
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ExerciseTest.click(ask.getWindow().getDecorView(), "确定"));
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent exercise = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        // The exercise is started in review mode, and the book was downloaded and unpacked first,
        // as book.json shows.
        assertTrue(exercise.getBooleanExtra("extra_is_review", false));
        Book book = new BookCacheManager(activity).getAllBooks().filter(b -> b.bookId == 11).toBlocking().single();
        assertTrue(book.isDownloaded);
        assertTrue(new File(book.rootPath, "book.json").exists());
    }

    /** Swipes the row open and taps its delete. */
    private static void delete(WordsReviewActivity activity, int position) {
        ListView list = list(activity);
        View row = list.getChildAt(position);
        // Touches down 10 px inside the right edge at the row's middle and moves left in 20 px
        // steps to the left edge; on a 480 px list that is 470, then 450 down to 10, then up at 0.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        for (int x = list.getWidth() - 30; x > 0; x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 0, y, 0));
        // A positive scrollX shows the row slid open, so its delete button is exposed.
        assertTrue(row.getScrollX() > 0);
        assertTrue(ExerciseTest.click(row, "删除"));
    }

    @Test
    public void swipingARowRevealsDeleteWhichRemovesTheReview() {
        withReviews();
        WordsReviewActivity activity = reviews(false);
        Screens.await(() -> list(activity).getChildCount() == 2);
        ListView list = list(activity);
        delete(activity, 0);
        // Deleting row 0 removes the unit 211 review, leaving only unit 111 on screen and on the
        // server.
        Screens.await(() -> list.getCount() == 1);
        assertTrue(Screens.texts(activity).contains("外贸-外贸函电-Unit 1 询盘"));
        List<Review> left = ApiClient.getInstance().getReviews(1, 100).toBlocking().single();
        assertEquals(1, left.size());
        assertEquals(111, left.get(0).unitId);
    }

    /** A downloaded book whose files are gone, a download the stand-in refuses, and a dropped delete. */
    @Test
    public void aFailedLoadDownloadOrDeleteEndsTheDialogAndSaysSo() throws Exception {
        withReviews();
        // Book 11 stays marked as downloaded while its files are gone, so tapping unit 111 fails
        // to load.
        assertTrue(new File(Screens.downloadedBook(1, 11).rootPath, "book.json").delete());
        WordsReviewActivity activity = reviews(false);
        Screens.await(() -> list(activity).getChildCount() == 2);
        tap(activity, 1);
        Screens.await(() -> "加载课程失败".equals(Screens.toast()));
        assertFalse(activity.progressDialog.isShowing());

        // the book of unit 211 was listed at version 1; version 2 has replaced it since
        new BookCacheManager(activity).replaceBooks(2, ApiClient.getInstance().fetchBooksByTrade(2).toBlocking().first());
        // ApiServer now serves book 21 at a newer version, which makes the download refuse.
        ApiServer.bumpBookVersion(21);
        tap(activity, 0);
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative) != null);
        assertTrue(ExerciseTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Screens.await(() -> "下载教材失败".equals(Screens.toast()));
        assertFalse(activity.progressDialog.isShowing());
        // A failed download starts no exercise.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        Screens.dropRequests("testLog/delete.do");
        delete(activity, 0);
        Screens.await(() -> "删除复习失败".equals(Screens.toast()));
        assertFalse(activity.progressDialog.isShowing());
        // A dropped delete keeps both rows.
        assertEquals(2, list(activity).getCount());
    }
}
