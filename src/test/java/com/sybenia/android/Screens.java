package com.sybenia.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybenia.android.api.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import apiserver.ApiServer;
import timber.log.Timber;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens in Robolectric the way a user moves through them. */
public final class Screens {

    /** Every message the app has logged through Timber since this test's fresh(). */
    public static final List<String> LOGS = new CopyOnWriteArrayList<>();

    private static final Timber.Tree LOG_TREE = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            LOGS.add(message);
        }
    };

    private Screens() {
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Lets the main looper and the app's background work run until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen that {@code from} started, brought up as the system would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every visible text on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    public static void result(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The text of the latest toast (the app's toasts carry their own view with toast_text), or null. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * A fresh install against a fresh API stand-in on 127.0.0.1, logged out. AppPrefs' PrefHelper and
     * DatabaseProvider's database are process singletons, which would otherwise carry an earlier test's
     * values into this one. The host's MediaPlayer plays any source (the stand-in's media are placeholders).
     */
    public static void fresh() {
        ApiServer.start();
        ApiServer.reset();
        ApiClient.getInstance().logout();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        LOGS.clear();
        if (!Timber.forest().contains(LOG_TREE)) {
            Timber.plant(LOG_TREE);
        }
        try {
            java.lang.reflect.Field prefs = me.nereo.util.PrefHelper.class.getDeclaredField("instance");
            prefs.setAccessible(true);
            prefs.set(null, null);
            java.lang.reflect.Field db = com.sybenia.android.api.cache.DatabaseProvider.class.getDeclaredField("database");
            db.setAccessible(true);
            db.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
