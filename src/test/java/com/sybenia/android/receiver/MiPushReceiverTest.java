/*
 * Sends a Xiaomi push message through the manifest's MiPushReceiver and follows where the tap
 * leads. The test first leaves one pending review on the server for a user whose credentials are
 * cached but who is logged out. It then broadcasts a notified message and checks that the receiver
 * starts WordsReviewActivity with a forced-login flag. Last, it checks that the launched screen
 * lists that one review.
 */
package com.sybenia.android.receiver;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.ui.WordsReviewActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void notificationTapOpensTheReviewListAfterALoginWithTheCachedCredentials() {
        // a user with one pending review, logged in earlier: the credentials are cached as the login caches them
        Screens.loggedInEarlier("13800000011", "secret1");
        // One uploaded test log gives this user the single pending review the list shows at the
        // end.
        ApiClient.getInstance().uploadTestLog(121, false, 3, 1, 1, 1, 1).toBlocking().first();
        // After the logout only the cached credentials remain, so the review list can load only if
        // the screen logs in again with them.
        ApiClient.getInstance().logout();

        MiPushMessage message = new MiPushMessage();
        message.setContent("review");
        // Marks the message as one shown as a notification, the tap path the receiver is expected
        // to follow.
        message.setNotified(true);
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        // Waits until the receiver has recorded an activity start before taking it off the queue.
        Screens.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WordsReviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_force_login", false));

        WordsReviewActivity list = Screens.launch(WordsReviewActivity.class, next);
        Screens.await(() -> ((ListView) list.findViewById(R.id.list)).getAdapter().getCount() == 1);
    }
}
