package com.sybenia.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.BookCacheManager;
import com.sybenia.android.api.cache.KeyValueCacheManager;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.KeyValue;
import com.sybenia.android.api.model.User;
import com.sybenia.android.util.AppPrefs;

import net.lingala.zip4j.core.ZipFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import apiserver.ApiServer;
import me.nereo.util.StringCodec;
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

    /** The interceptors of the app's API client, which every API request passes. */
    public static List<Interceptor> interceptors() {
        try {
            java.lang.reflect.Field client = ApiClient.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(ApiClient.getInstance())).interceptors();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** From now until the next fresh(), API requests to this path fail as a dropped connection would. */
    public static void dropRequests(String path) {
        onRequestsTo(path, true);
    }

    /** From now until the next fresh(), API requests to this path are answered a second late. */
    public static void slowRequests(String path) {
        onRequestsTo(path, false);
    }

    private static void onRequestsTo(final String path, final boolean drop) {
        interceptors().add(chain -> {
            if (chain.request().urlString().endsWith(path)) {
                if (drop) {
                    throw new IOException("connection dropped");
                }
                LockSupport.parkNanos(TimeUnit.SECONDS.toNanos(1));
            }
            return chain.proceed(chain.request());
        });
    }

    /** A user registered on the stand-in, logged in earlier: the login flag, the user and its credentials (this password) cached. */
    public static void loggedInEarlier(String phone, String password) {
        ApiClient api = ApiClient.getInstance();
        api.sendVerifyCode(phone, 0).toBlocking().single();
        User user = api.register(phone, "secret1", ApiServer.lastCode(phone)).toBlocking().single();
        AppPrefs.getInstance().saveUser(user);
        AppPrefs.getInstance().setUserLogin(true);
        user.password = StringCodec.md5(password);
        KeyValue cached = new KeyValue();
        cached.key = User.class.getName();
        cached.value = new Gson().toJson(user);
        new KeyValueCacheManager(RuntimeEnvironment.getApplication()).insertKeyValue(cached);
    }

    /** The trade's books cached and one of them downloaded and unzipped, as the book list leaves them. */
    public static Book downloadedBook(long tradeId, long bookId) throws Exception {
        BookCacheManager store = new BookCacheManager(RuntimeEnvironment.getApplication());
        store.replaceBooks(tradeId, ApiClient.getInstance().fetchBooksByTrade(tradeId).toBlocking().first());
        Book book = store.getAllBooks().filter(b -> b.bookId == bookId).toBlocking().first();
        String dir = App.getInstance().getBookDir();
        new File(dir).mkdirs();
        File zip = new File(dir, "book" + bookId + ".zip");
        try (InputStream in = new URL(book.bookUrl).openStream(); FileOutputStream out = new FileOutputStream(zip)) {
            in.transferTo(out);
        }
        new ZipFile(zip).extractAll(dir);
        store.updateDownloadState(true, dir + "book" + bookId + File.separator, book.bookVersion, bookId);
        return store.getAllBooks().filter(b -> b.bookId == bookId).toBlocking().first();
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
        interceptors().clear();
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
