/*
 * Robolectric tests of the login screen opened from home's title bar, covering phone and password,
 * an invalid phone, a wrong password and two third-party sign-ins. setUp resets state, launches
 * home, taps the title button and follows to LoginActivity, keeping both screens for later checks.
 * assertSignedIn waits for login to finish, checks the login flag and the cached user's password,
 * then delivers login's result to home. signUp, type and cachedUser are static so RegisterTest
 * reuses them.
 */
package com.sybenia.android.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.KeyValueCacheManager;
import com.sybenia.android.api.model.User;
import com.sybenia.android.util.AppPrefs;
import com.sybenia.android.view.ClearableEditText;
import com.sybenia.android.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import me.nereo.util.StringCodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in from the home title bar: phone and password, QQ, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String PHONE = "13800138000";

    MainActivity home;
    LoginActivity login;

    @Before
    public void setUp() {
        Screens.fresh();
        home = Screens.launch(MainActivity.class);
        home.findViewById(R.id.home_title_button).performClick();
        login = (LoginActivity) Screens.follow(home);
    }

    /** A user registered on the stand-in, then signed out again. */
    static void signUp(String phone, String password) {
        ApiClient.getInstance().sendVerifyCode(phone, 0).toBlocking().first();
        // Registers with whatever code the server issued for this phone, read back from ApiServer;
        // the logout afterwards leaves the account in place but signed out.
        assertNotNull(ApiClient.getInstance().register(phone, password, ApiServer.lastCode(phone)).toBlocking().first());
        ApiClient.getInstance().logout();
    }

    static void type(LoginActivity login, String phone, String password) {
        ((ClearableEditText) login.findViewById(R.id.account_input)).setText(phone);
        ((ClearableEditText) login.findViewById(R.id.password_input)).setText(password);
    }

    /** The cached user (key: the User class name) as LoginActivity's cache manager stored it. */
    static User cachedUser(LoginActivity login) {
        // firstOrDefault(null) turns a missing key into null, so cachedUser answers null when no
        // user has been stored instead of failing.
        String json = new KeyValueCacheManager(login).getValue(User.class.getName()).toBlocking().firstOrDefault(null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    /** The login screen finished with a user; home gets it and shows it in the title bar. */
    void assertSignedIn(String cachedPassword) {
        Screens.await(() -> login.isFinishing());
        assertTrue(AppPrefs.getInstance().isUserLogin());
        // Callers pass StringCodec.md5 of the expected password, so the cache must hold that
        // digest, not the typed text.
        assertEquals(cachedPassword, cachedUser(login).password);
        // Hands login's result to home, after which home's title bar carries the user and the
        // stats view is shown.
        Screens.result(home, login);
        assertNotNull(home.titleBar.getUserData());
        assertTrue(home.findViewById(R.id.home_stats).isShown());
    }

    @Test
    public void phoneAndPassword() {
        signUp(PHONE, "secret1");
        type(login, PHONE, "secret1");
        login.findViewById(R.id.login_button).performClick();
        assertSignedIn(StringCodec.md5("secret1"));
        assertEquals(PHONE, home.titleBar.getUserData().userName);
    }

    @Test
    public void wrongPasswordShowsServersMessage() {
        signUp(PHONE, "secret1");
        type(login, PHONE, "secret2");
        login.findViewById(R.id.login_button).performClick();
        // The message comes back from the server, so the test waits for the toast instead of
        // asserting at once.
        Screens.await(() -> "密码错误".equals(Screens.toast()));
        assertFalse(login.isFinishing());
        assertFalse(AppPrefs.getInstance().isUserLogin());
        assertNull(cachedUser(login));
    }

    @Test
    public void invalidPhoneIsRefusedByTheApp() {
        type(login, "1380013", "secret1");
        login.findViewById(R.id.login_button).performClick();
        // Asserted without waiting: the seven-digit number is rejected before any request goes
        // out.
        assertEquals("请输入合法的手机号", Screens.toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void qq() {
        // title_text starts the QQ sign-in here; the cached password is expected to be the md5 of
        // 0000.
        login.findViewById(R.id.title_text).performClick();
        assertSignedIn(StringCodec.md5("0000"));
    }

    @Test
    public void weChat() {
        login.findViewById(R.id.tip_text).performClick();
        // WeChat answers through the app's entry activity, which posts what LoginActivity waits for
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXEntryActivity entry = Screens.launch(WXEntryActivity.class, answer);
        // The entry activity finishes itself as soon as it has handled the answer.
        assertTrue(entry.isFinishing());
        assertSignedIn(StringCodec.md5("0000"));
        // WeChat sign-ins get user names that begin with wx_.
        assertTrue(home.titleBar.getUserData().userName.startsWith("wx_"));
    }
}
