/*
 * Robolectric tests of the settings screen and the screens its rows lead to: learning settings,
 * password change, about and feedback, cache clearing, update checks and sharing. settings() signs
 * a user in with UserCenterTest's helpers, opens the user centre and follows its settings button.
 * row() finds a row by its label among a fixed set of view ids, clicks it and follows whatever it
 * started. Password tests check both the screen and the server; the learning switches are checked
 * in AppPrefs and again after the activity is recreated.
 */
package com.sybenia.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.sybenia.android.App;
import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.util.AppPrefs;
import com.sybenia.android.util.StorageUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, reached from the user centre of a logged-in user, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    private static AppSettingActivity settings() {
        // Relies on UserCenterTest for a signed-in home and for opening its user centre.
        UserCenterActivity centre = UserCenterTest.userCentre(UserCenterTest.loggedInHome());
        centre.findViewById(R.id.settings_btn).performClick();
        return (AppSettingActivity) Screens.follow(centre);
    }

    /** Clicks the row with this label; answers the screen it opened, or null. */
    private static Activity row(AppSettingActivity settings, String label) {
        // The row is picked by its label rather than by an id, and the id list covers both the
        // card_ and the ll_ rows.
        for (int id : new int[]{R.id.card_share_mbmk, R.id.card_share_check_update, R.id.card_share_about_us,
                R.id.card_share_exit_account, R.id.card_share_wx, R.id.ll_share_mbmk, R.id.ll_share_check_update,
                R.id.ll_share_about_us, R.id.ll_share_exit_account}) {
            TextView view = (TextView) settings.findViewById(id);
            if (view.getText().toString().equals(label)) {
                view.performClick();
                return Screens.follow(settings);
            }
        }
        // A label on none of these rows fails the test rather than returning null, which would
        // read as a row that opens nothing.
        throw new AssertionError("no row " + label);
    }

    private static ModifyPasswordActivity changePassword(AppSettingActivity settings, String old, String pwd, String confirm) {
        // Reaches the change screen through its row, fills the old password, the new one and the
        // confirmation, then confirms; the screen is returned for later checks.
        ModifyPasswordActivity screen = (ModifyPasswordActivity) row(settings, "修改密码");
        ((EditText) screen.findViewById(R.id.edit_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.edit_new_password)).setText(pwd);
        ((EditText) screen.findViewById(R.id.edit_confirm_password)).setText(confirm);
        screen.findViewById(R.id.button_confirm).performClick();
        return screen;
    }

    @Test
    public void rowsOpenTheirScreens() throws IOException {
        AppSettingActivity settings = settings();
        assertTrue(row(settings, "学习设置") instanceof LearnSettingActivity);
        assertTrue(row(settings, "修改密码") instanceof ModifyPasswordActivity);
        assertTrue(row(settings, "关于我们") instanceof AboutActivity);
        // A file placed in the cache directory before clearing; it must be gone afterwards.
        File cached = new File(StorageUtils.getCacheDirectory(settings), "crop.jpg");
        assertTrue(cached.createNewFile());
        assertNull(row(settings, "清除缓存"));
        assertEquals("已清空缓存", Screens.toast());
        assertFalse(cached.exists());
    }

    @Test
    public void updateCheckAtStartAndFromSettings() {
        AppSettingActivity settings = settings();
        // The start-up check has already logged its result by the time settings is open; the row
        // then triggers the forced check, which logs under the same tag.
        assertTrue(ShadowLog.getLogsForTag("UmengUpdateAgent").stream().anyMatch(l -> l.msg.equals("update: no update")));
        assertNull(row(settings, "检查更新"));
        assertTrue(ShadowLog.getLogsForTag("UmengUpdateAgent").stream().anyMatch(l -> l.msg.equals("forceUpdate: no update")));
    }

    @Test
    public void shareToWeChatAndQQ() throws ReflectiveOperationException {
        AppSettingActivity settings = settings();
        final List<SendMessageToWX.Req> sent = new ArrayList<>();
        // Swaps App's private wxApi for a recorder, so share requests are captured instead of
        // sent; registerApp reports success and handleIntent handles nothing.
        Field wxApi = App.class.getDeclaredField("wxApi");
        wxApi.setAccessible(true);
        wxApi.set(App.getInstance(), new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return sent.add((SendMessageToWX.Req) req);
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        });
        row(settings, "分享到微信朋友圈");
        row(settings, "分享给微信好友");
        // Order matters here: the first recorded request is the timeline share and the second is
        // the friend share.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(1).scene);
        assertEquals("外贸行业英语APP", sent.get(1).message.title);
        assertEquals("http://www.shareapp.example/", ((WXWebpageObject) sent.get(1).message.mediaObject).webpageUrl);
        row(settings, "分享给QQ好友");
        assertEquals("分享成功", Screens.toast());
        // The toasts are cleared so the second QQ share's toast is checked rather than the first
        // one's.
        ShadowToast.reset();
        row(settings, "分享到QQ空间");
        assertEquals("分享成功", Screens.toast());
    }

    @Test
    public void passwordChangeThenLoginWithNewPassword() {
        MainActivity home = UserCenterTest.loggedInHome();
        UserCenterActivity centre = UserCenterTest.userCentre(home);
        centre.findViewById(R.id.settings_btn).performClick();
        AppSettingActivity settings = (AppSettingActivity) Screens.follow(centre);
        final ModifyPasswordActivity screen = changePassword(settings, UserCenterTest.PASSWORD, "newpass9", "newpass9");
        // Waits for the dialog shown after the change; btn_positive's label is checked, and the
        // other button is pressed by its text through clickText.
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.btn_positive)).getText().toString());
        UserCenterTest.clickText(dialog, "确定");
        assertTrue(screen.isFinishing());
        // Accepting the dialog signs the user out at once.
        assertFalse(screen.preferences.isUserLogin());
        // the result is handed on through settings and the user centre, and home forgets the user
        Screens.result(settings, screen);
        Screens.result(centre, settings);
        Screens.result(home, centre);
        assertNull(home.titleBar.getUserData());
        // Following from the password screen gives the login screen it started after the sign-out.
        LoginActivity login = (LoginActivity) Screens.follow(screen);
        UserCenterTest.logIn(login, "newpass9");
        // Signing in with the new password ends login with RESULT_OK and sets the login flag.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.preferences.isUserLogin());
    }

    @Test
    public void passwordErrors() {
        AppSettingActivity settings = settings();
        ModifyPasswordActivity mismatch = changePassword(settings, UserCenterTest.PASSWORD, "newpass9", "newpass8");
        // The mismatch is caught before any request, so the toast is already there.
        assertEquals("两次密码输入不一致", Screens.toast());
        // Finished so that the next change starts on a new screen.
        mismatch.finish();
        final ModifyPasswordActivity wrong = changePassword(settings, "nottheone", "newpass9", "newpass9");
        // A wrong old password is refused by the server, so the test waits for its toast.
        Screens.await(() -> "原密码错误".equals(Screens.toast()));
        assertFalse(wrong.isFinishing());
        // the password is unchanged
        assertEquals(1, ApiClient.getInstance().login(UserCenterTest.PHONE, UserCenterTest.PASSWORD).toBlocking().first().status);
    }

    @Test
    public void learningSettingsKeptAcrossRestart() {
        AppSettingActivity settings = settings();
        settings.findViewById(R.id.card_share_mbmk).performClick();
        // Built with its own controller instead of Screens.follow so that it can be recreated
        // below.
        ActivityController<LearnSettingActivity> controller =
                Robolectric.buildActivity(LearnSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        LearnSettingActivity screen = controller.get();
        // All three switches start on; each click turns one off, and AppPrefs reflects the change
        // at once.
        for (int id : new int[]{R.id.switch_sound, R.id.switch_reminde, R.id.switch_auto_next}) {
            assertTrue(((SwitchButton) screen.findViewById(id)).isChecked());
            screen.findViewById(id).performClick();
        }
        AppPrefs prefs = AppPrefs.getInstance();
        assertFalse(prefs.isVoiceEnabled());
        assertFalse(prefs.isNotifyEnabled());
        assertFalse(prefs.isAutoUpdateEnabled());

        // recreate() rebuilds the activity, so the switches must come back off from the stored
        // preferences.
        screen = controller.recreate().get();
        for (int id : new int[]{R.id.switch_sound, R.id.switch_reminde, R.id.switch_auto_next}) {
            assertFalse(((SwitchButton) screen.findViewById(id)).isChecked());
        }
        // reminders on registers push
        assertNull(prefs.getMiPushId());
        // Turning reminders back on registers for push asynchronously, so the test waits for an id
        // to appear.
        screen.findViewById(R.id.switch_reminde).performClick();
        Screens.await(() -> prefs.getMiPushId() != null);
        assertTrue(prefs.isNotifyEnabled());
    }

    @Test
    public void feedbackFromAbout() {
        AboutActivity about = (AboutActivity) row(settings(), "关于我们");
        about.findViewById(R.id.llt_app_about).performClick();
        final FeedbackActivity feedback = (FeedbackActivity) Screens.follow(about);
        ((EditText) feedback.findViewById(R.id.edt_submit_fb)).setText("  ");
        feedback.findViewById(R.id.btn_submit_fb).performClick();
        assertEquals("反馈内容不允许为空", Screens.toast());
        ((EditText) feedback.findViewById(R.id.edt_submit_fb)).setText("很好用");
        feedback.findViewById(R.id.btn_submit_fb).performClick();
        Screens.await(feedback::isFinishing);
        assertEquals("感谢您的反馈", Screens.toast());
        // The server received exactly one feedback, the second text.
        assertEquals(1, ApiServer.feedbacks().size());
        assertEquals("很好用", ApiServer.feedbacks().get(0));
    }
}
