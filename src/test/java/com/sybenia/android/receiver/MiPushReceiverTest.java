package com.sybenia.android.receiver;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.google.gson.Gson;
import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.KeyValueCacheManager;
import com.sybenia.android.api.model.KeyValue;
import com.sybenia.android.api.model.User;
import com.sybenia.android.ui.LearnSettingActivity;
import com.sybenia.android.ui.WordsReviewActivity;
import com.sybenia.android.util.AppPrefs;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import me.nereo.util.StringCodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages through the Xiaomi push stand-in and the manifest's MiPushReceiver. */
@RunWith(RobolectricTestRunner.class)
public class MiPushReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        Screens.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void reminderSwitchRegistersAndTheResultSavesThePushId() {
        AppPrefs.getInstance().setNotifyEnabled(false);
        LearnSettingActivity settings = Screens.launch(LearnSettingActivity.class);
        settings.findViewById(R.id.switch_reminde).performClick();
        Screens.await(() -> !TextUtils.isEmpty(AppPrefs.getInstance().getMiPushId()));
    }

    @Test
    public void notificationTapOpensTheReviewListAfterALoginWithTheCachedCredentials() {
        // a user with one pending review, logged in earlier: the credentials are cached as the login caches them
        ApiClient api = ApiClient.getInstance();
        api.sendVerifyCode("13800000011", 0).toBlocking().first();
        User user = api.register("13800000011", "secret", ApiServer.lastCode("13800000011")).toBlocking().first();
        api.uploadTestLog(121, false, 3, 1, 1, 1, 1).toBlocking().first();
        api.logout();
        user.password = StringCodec.md5("secret");
        KeyValue keyValue = new KeyValue();
        keyValue.key = User.class.getName();
        keyValue.value = new Gson().toJson(user);
        new KeyValueCacheManager(app).insertKeyValue(keyValue);

        MiPushMessage message = new MiPushMessage();
        message.setContent("review");
        message.setNotified(true);
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        Screens.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WordsReviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_force_login", false));

        WordsReviewActivity list = Screens.launch(WordsReviewActivity.class, next);
        Screens.await(() -> ((ListView) list.findViewById(R.id.list)).getAdapter().getCount() == 1);
    }
}
