/*
 * Robolectric tests for registering and for finding a password, both opened from the login screen
 * with the phone typed in during setUp. Each flow asks for a code with askCode, enters it with
 * enterCode, then types the new password into two fields with confirm. A finished screen's result
 * is passed back up by hand with Screens.result, first to login and then to home. Further tests
 * show that a wrong code or a dropped request leaves the screen open with the expected toast.
 */
package com.sybenia.android.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sybenia.android.App;
import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.util.AppPrefs;
import com.sybenia.android.view.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import me.nereo.util.StringCodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering with an SMS code and finding the password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    static final String PHONE = LoginTest.PHONE;

    MainActivity home;
    LoginActivity login;

    @Before
    public void setUp() {
        Screens.fresh();
        home = Screens.launch(MainActivity.class);
        home.findViewById(R.id.home_title_button).performClick();
        login = (LoginActivity) Screens.follow(home);
        ((ClearableEditText) login.findViewById(R.id.account_input)).setText(PHONE);
    }

    /** The phone typed on the login screen is there; asking a code starts the 60 s countdown. */
    static String askCode(Activity screen) {
        // The phone is not typed on this screen, so it must be carried over from login's account
        // field.
        assertEquals(PHONE, ((ClearableEditText) screen.findViewById(R.id.account_input)).getText().toString());
        TextView timer = (TextView) screen.findViewById(R.id.timer_text);
        timer.performClick();
        // Waits for the request to disable the button, after which the label shows the 60 s
        // countdown.
        Screens.await(() -> !timer.isEnabled());
        assertEquals("60秒后重试", timer.getText().toString());
        // Reads the code the server recorded for this phone, so no test hard-codes it.
        return ApiServer.lastCode(PHONE);
    }

    static void enterCode(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.code_input)).setText(code);
        screen.findViewById(R.id.submit_button).performClick();
        // Drains queued main-thread work, so whatever the submit click posted runs before the
        // caller's next step.
        ShadowLooper.idleMainLooper();
    }

    static void confirm(Activity screen, String password) {
        ((ClearableEditText) screen.findViewById(R.id.name_input)).setText(password);
        ((ClearableEditText) screen.findViewById(R.id.email_input)).setText(password);
        screen.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void register() {
        // On this screen subtitle_text opens registration and register_text opens password
        // finding.
        login.findViewById(R.id.subtitle_text).performClick();
        Activity register = Screens.follow(login);
        String code = askCode(register);
        // the countdown ticks once a second and gives the button back after 60
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // After 60 one-second steps the button is enabled again, showing that the countdown has
        // ended.
        assertTrue(register.findViewById(R.id.timer_text).isEnabled());

        enterCode(register, code);
        // message_text opens the terms page, a WebView loading web/about.do under the app's
        // resource base URL.
        register.findViewById(R.id.message_text).performClick();
        Activity terms = Screens.follow(register);
        assertEquals(App.getInstance().getResourceBaseUrl() + "web/about.do",
                shadowOf((WebView) terms.findViewById(R.id.web_page)).getLastLoadedUrl());

        confirm(register, "secret1");
        Screens.await(() -> register.isFinishing());
        // Register's result goes to login, which then finishes itself; login's result in turn goes
        // to home.
        Screens.result(login, register);
        assertTrue(login.isFinishing());
        Screens.result(home, login);
        assertEquals(PHONE, home.titleBar.getUserData().userName);
        assertTrue(AppPrefs.getInstance().isUserLogin());
        // As after a normal login, the cached password is the md5 of the chosen one.
        assertEquals(StringCodec.md5("secret1"), LoginTest.cachedUser(login).password);
    }

    @Test
    public void findPassword() {
        LoginTest.signUp(PHONE, "secret1");
        login.findViewById(R.id.register_text).performClick();
        Activity find = Screens.follow(login);
        // The find screen also takes its phone from login, which askCode's first check confirms.
        enterCode(find, askCode(find));
        confirm(find, "secret2");
        Screens.await(() -> find.isFinishing());

        // The old password now fails and only the new one signs in, showing that the reset took
        // effect.
        LoginTest.type(login, PHONE, "secret1");
        login.findViewById(R.id.login_button).performClick();
        Screens.await(() -> "密码错误".equals(Screens.toast()));
        LoginTest.type(login, PHONE, "secret2");
        login.findViewById(R.id.login_button).performClick();
        Screens.await(() -> login.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() {
        login.findViewById(R.id.subtitle_text).performClick();
        Activity register = Screens.follow(login);
        // The entered code never matches the issued one, so registration must be refused.
        enterCode(register, wrong(askCode(register)));
        confirm(register, "secret1");
        Screens.await(() -> "注册失败".equals(Screens.toast()));
        assertFalse(register.isFinishing());
        assertFalse(AppPrefs.getInstance().isUserLogin());

        // The second half needs an existing account because it uses the find-password screen.
        LoginTest.signUp(PHONE, "secret1");
        login.findViewById(R.id.register_text).performClick();
        Activity find = Screens.follow(login);
        enterCode(find, wrong(askCode(find)));
        confirm(find, "secret2");
        // Password finding reports a wrong code with a different toast than registration does.
        Screens.await(() -> "验证码错误".equals(Screens.toast()));
        assertFalse(find.isFinishing());
    }

    @Test
    public void aDroppedRegisterRequestEndsItsDialogAndSaysSo() {
        login.findViewById(R.id.subtitle_text).performClick();
        RegisterActivity register = (RegisterActivity) Screens.follow(login);
        enterCode(register, askCode(register));
        // Only the register request is dropped, after the code step, so the failure hits the final
        // submit.
        Screens.dropRequests("user/register.do");
        confirm(register, "secret1");
        Screens.await(() -> "注册失败".equals(Screens.toast()));
        // On failure the progress dialog must close as well as the toast appearing.
        assertFalse(register.progressDialog.isShowing());
        assertFalse(register.isFinishing());
    }

    static String wrong(String code) {
        // Returns 000000 unless that is the issued code, in which case it returns 000001, so the
        // result never matches: 123456 gives 000000, and 000000 gives 000001.
        return "000000".equals(code) ? "000001" : "000000";
    }
}
