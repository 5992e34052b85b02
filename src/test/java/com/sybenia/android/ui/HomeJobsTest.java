/*
 * Robolectric tests that start the app at the splash screen, follow it to the home activity, and
 * then drive home's trade list, pull-to-refresh, title bar, back-press exit, trade grid,
 * auto-login and review reminder. Each test first resets shared state with Screens.fresh() and
 * sets the app-opened flag before any screen starts. home() launches the splash, advances the main
 * looper and follows the activity it started. Because trades, logins and dialogs arrive
 * asynchronously, tests use Screens.await to wait for a condition before asserting on what it
 * produced.
 */
package com.sybenia.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.TradeCacheManager;
import com.sybenia.android.api.model.Trade;
import com.sybenia.android.api.model.User;
import com.sybenia.android.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, the trade grid, auto-login and the review reminder, reached from the splash. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private static final String PHONE = "13800000006";

    @Before
    public void setUp() {
        Screens.fresh();
        // The flag is set after the reset so that it is the state the splash sees when it starts.
        AppPrefs.getInstance().setAppOpened();
    }

    private static MainActivity home() {
        // Lets two seconds of main-looper time pass so the splash's delayed hand-over runs, then
        // casts what it started; the cast fails if the splash opened anything other than
        // MainActivity.
        SplashActivity splash = Screens.launch(SplashActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return (MainActivity) Screens.follow(splash);
    }

    private static RecyclerView list(MainActivity home) {
        return (RecyclerView) home.findViewById(R.id.rv_common_view);
    }

    private static String started(Activity from) {
        // Consumes the next start recorded by the shadow, so consecutive calls see successive
        // starts; if nothing was started the lookup returns null and the chained call throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static void pull(View view) {
        // Simulates a downward drag: a down at y=10, moves every 20 px from 30 up to 390 (19
        // moves), and an up at 400, all stamped with one time value.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 400; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void theStandInsTradesShowAreCachedRefreshAndOpenTheirBooks() {
        final MainActivity home = home();
        // The cache holds exactly the two trades from the first load once the list has shown them.
        Screens.await(() -> Screens.texts(home).contains("酒店"));
        assertEquals(2, new TradeCacheManager(home).getAllTrades().toBlocking().first().size());

        // a user pulls the list down once the first load is over: the trades are fetched again
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Emptying the adapter first means the trade's reappearance after the pull can only come
        // from a new fetch, not from the old rows.
        home.adapter.setTrades(new ArrayList<>());
        Screens.await(() -> !Screens.texts(home).contains("酒店"));
        // the header's scroller re-posts itself against Robolectric's frozen clock: no animation
        home.refreshLayout.setDurationToClose(0);
        home.refreshLayout.setDurationToCloseHeader(0);
        pull(home.refreshLayout);
        // Asserted right after the drag, so the refresh must start synchronously on the touch
        // sequence.
        assertTrue(home.refreshLayout.isRefreshing());
        Screens.await(() -> Screens.texts(home).contains("酒店"));
        // The first row carries trade id 1, and its title reaches the book screen as extra_title
        // rather than through the text the list shows.
        list(home).getChildAt(0).performClick();
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("外贸", book.getStringExtra("extra_title"));
        assertEquals(1L, book.getLongExtra("extra_trade_id", 0));
    }

    @Test
    public void aCachedTradeWithoutABackgroundIsShown() {
        // A trade with only an id and a title, inserted into the cache before the app starts; id 9
        // is distinct from ids 1 and 2 used elsewhere in this file.
        Trade trade = new Trade();
        trade.tradeId = 9;
        trade.title = "物流";
        new TradeCacheManager(RuntimeEnvironment.getApplication()).insertTrade(trade);
        // the stand-in's trades come a second later than the cached one
        Screens.slowRequests("trade/list.do");
        MainActivity home = home();
        // Passes only if the cached trade reaches the list, since the slowed request holds back
        // the server's trades.
        Screens.await(() -> Screens.texts(home).contains("物流"));
    }

    @Test
    public void theTitleBarOpensLoginOrTheTradeGrid() {
        MainActivity home = home();
        // With nobody signed in, both the avatar and the title button lead to login; each
        // started() call consumes one recorded start.
        home.findViewById(R.id.home_title_avatar).performClick();
        assertEquals(LoginActivity.class.getName(), started(home));
        home.findViewById(R.id.home_title_button).performClick();
        assertEquals(LoginActivity.class.getName(), started(home));
        home.findViewById(R.id.action_back).performClick();
        assertEquals(TradeGridActivity.class.getName(), started(home));
    }

    @Test
    public void twoBackPressesWithinOneAndAHalfSecondsExit() throws InterruptedException {
        MainActivity home = home();
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The first press only shows the toast; after 1.6 s, longer than the 1.5 s window, the
        // next press counts as a first press again, so only the third press, right after it,
        // finishes the activity.
        Thread.sleep(1600);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theTradeGridShowsTheCachedTradesAndOpensTheirBooks() {
        final MainActivity home = home();
        // The grid is opened only once the cache holds both trades.
        Screens.await(() -> new TradeCacheManager(home).getAllTrades().toBlocking().first().size() == 2);
        home.findViewById(R.id.action_back).performClick();
        final TradeGridActivity grid = (TradeGridActivity) Screens.follow(home);
        final RecyclerView cells = (RecyclerView) grid.findViewById(R.id.rv_common_view);
        // Two cached trades give three cells; cell 1 is the trade with id 2.
        Screens.await(() -> cells.getChildCount() == 3 && Screens.texts(grid).contains("酒店"));
        cells.getChildAt(1).performClick();
        Intent book = shadowOf(grid).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("酒店", book.getStringExtra("extra_title"));
        assertEquals(2L, book.getLongExtra("extra_trade_id", 0));
    }

    @Test
    public void aCachedUserIsLoggedInAgainAndOpensTheUserCentre() {
        // Stores a user signed in earlier, then drops the client's session so that only auto-login
        // can restore it.
        Screens.loggedInEarlier(PHONE, "secret1");
        ApiClient.getInstance().logout();
        final MainActivity home = home();
        Screens.await(() -> "自动登录成功…".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PHONE, home.titleBar.getUserData().userName);
        assertFalse(Screens.texts(home).contains("登录 / 注册"));
        // the stand-in's session is the user's again
        assertEquals(1, ApiClient.getInstance().changePassword("secret1", "secret1").toBlocking().single().status);

        // With a user signed in, the avatar opens the user centre instead of login and passes the
        // User as a parcelable extra.
        home.findViewById(R.id.home_title_avatar).performClick();
        Intent centre = shadowOf(home).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals(PHONE, ((User) centre.getParcelableExtra("extra_data")).userName);
    }

    @Test
    public void aRefusedAutoLoginTurnsTheFlagOffAndSaysSo() {
        // A stored password the server refuses makes auto-login fail, after which both the login
        // flag and the stored user are cleared.
        Screens.loggedInEarlier(PHONE, "stale");
        ApiClient.getInstance().logout();
        home();
        Screens.await(() -> "自动登录失败…".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppPrefs.getInstance().isUserLogin());
        assertNull(AppPrefs.getInstance().getUser());
    }

    @Test
    public void pendingReviewsBringTheReminderWhoseButtonOpensTheReviewList() {
        Screens.loggedInEarlier(PHONE, "secret1");
        // Blocks until the server answers, so the uploaded record exists before the session is
        // dropped below.
        ApiClient.getInstance().uploadTestLog(111, false, 3, 2, 0, 1, 2).toBlocking().single();
        // a new process: the client has no session cookie until auto-login signs in
        ApiClient.getInstance().logout();
        // the sign-in answers late, after the rest of home's start-up has gone out
        Screens.slowRequests("user/login.do");
        MainActivity home = home();
        // The reminder is whichever dialog appeared last; the test waits until it is showing,
        // since it follows the late sign-in.
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog reminder = ShadowDialog.getLatestDialog();
        Button review = (Button) reminder.findViewById(R.id.btn_negative);
        assertEquals("马上复习", review.getText().toString());
        // One tap both dismisses the dialog and starts the review list.
        review.performClick();
        assertFalse(reminder.isShowing());
        assertEquals(WordsReviewActivity.class.getName(), started(home));
    }
}
