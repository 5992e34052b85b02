/*
 * Tests the background update of downloaded books. On wifi and signed in, MainActivity starts
 * UpdateBookService with the books whose server version is newer than the downloaded one. The
 * service downloads each zip, unpacks it into the book folder and records the new version. setUp
 * fakes a connected wifi network, marks the user logged in, caches trade 1's books from the
 * ApiServer and records both as downloaded at version 1. Tests either capture MainActivity's
 * intent through startOnWifi or build their own through updateBook12; run then drives the service
 * as the system would and waits until it stops itself.
 */
package com.sybenia.android.services;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;
import com.sybenia.android.App;
import com.sybenia.android.Screens;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.BookCacheManager;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.ui.MainActivity;
import com.sybenia.android.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background update of downloaded books: MainActivity.syncRecords, then UpdateBookService. */
@RunWith(RobolectricTestRunner.class)
public class UpdateBookServiceTest {

    private Application app;
    private BookCacheManager books;

    @Before
    public void setUp() {
        Screens.fresh();
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected wifi network; startOnWifi expects MainActivity to start the service under
        // it.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppPrefs.getInstance().setUserLogin(true);
        books = new BookCacheManager(app);
        // Fills the cache with the books the ApiServer lists for trade 1, so the download state
        // below has rows to update.
        books.replaceBooks(1, ApiClient.getInstance().fetchBooksByTrade(1).toBlocking().first());
        // both books of trade 1 downloaded at version 1, as the download job leaves them
        books.updateDownloadState(true, App.getInstance().getBookDir() + "book11" + File.separator, 1, 11);
        books.updateDownloadState(true, App.getInstance().getBookDir() + "book12" + File.separator, 1, 12);
    }

    /**
     * Searches every cached book, not only one trade's, and returns null when no cached book has
     * that id.
     */
    private Book book(long bookId) {
        for (Book b : books.getAllBooks().toList().toBlocking().first()) {
            if (b.bookId == bookId) {
                return b;
            }
        }
        return null;
    }

    private Intent startOnWifi() {
        Screens.launch(MainActivity.class);
        // MainActivity starts the service from its record sync after launch, so the test waits for
        // a started service before taking its intent.
        Screens.await(() -> shadowOf(app).peekNextStartedService() != null);
        return shadowOf(app).getNextStartedService();
    }

    private UpdateBookService run(Intent intent) {
        // as the system starts it: onStartCommand queues the intent for the worker thread's onHandleIntent
        UpdateBookService service = Robolectric.buildIntentService(UpdateBookService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // The service stops itself once its worker has handled the intent; assertions made before
        // that would see the old cache state.
        Screens.await(() -> shadowOf(service).isStoppedBySelf());
        return service;
    }

    /** The service asked to bring book 12 to version 2 from this url. */
    private void updateBook12(String url) {
        BookUpdateInfo info = new BookUpdateInfo();
        info.bookId = 12;
        info.bookVersion = 2;
        info.bookUrl = url;
        Intent intent = new Intent(app, UpdateBookService.class);
        // The key the service reads its update list from; MainActivity's own intent carries the
        // list under the same key, as currentBookIsLeftOut reads it.
        intent.putParcelableArrayListExtra("extra_data_list", new ArrayList<>(Collections.singletonList(info)));
        run(intent);
    }

    @Test
    public void olderDownloadedBookIsDownloadedUnpackedAndRecorded() {
        // bumpBookVersion returns book 12's new version, the value the cache must hold after the
        // run.
        int version = ApiServer.bumpBookVersion(12);
        UpdateBookService service = run(startOnWifi());
        // The service ran in the foreground with a notification while it worked.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        Book book = book(12);
        assertEquals(version, book.bookVersion);
        assertTrue(new File(book.rootPath, "book.json").isFile());
        // The downloaded zip is deleted once its contents are unpacked.
        assertFalse(new File(App.getInstance().getBookDir(), "book12.zip").exists());
    }

    @Test
    public void currentBookIsLeftOut() {
        ApiServer.bumpBookVersion(12);
        // Only book 12 was bumped, so book 11, still current, is not in the list MainActivity
        // sends.
        ArrayList<BookUpdateInfo> list = startOnWifi().getParcelableArrayListExtra("extra_data_list");
        assertEquals(1, list.size());
        assertEquals(12, list.get(0).bookId);
    }

    @Test
    public void zipEntryOutsideTheBookFolderIsRefused() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        // An entry whose name climbs out of the target folder with "../".
        zip.putNextEntry(new ZipEntry("../outside.txt"));
        zip.write("x".getBytes());
        zip.closeEntry();
        zip.close();
        // A one-off HTTP server on a free loopback port (port 0) that answers every path with the
        // crafted zip.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, bytes.size());
            ex.getResponseBody().write(bytes.toByteArray());
            ex.close();
        });
        server.start();
        try {
            updateBook12("http://127.0.0.1:" + server.getAddress().getPort() + "/book12.zip");
        } finally {
            server.stop(0);
        }
        // Following the entry's path would put outside.txt next to the book folder; it must not
        // exist, and book 12 stays at version 1.
        assertFalse(new File(new File(App.getInstance().getBookDir()).getParentFile(), "outside.txt").exists());
        assertEquals(1, book(12).bookVersion);
    }

    @Test
    public void aFailedDownloadLeavesTheBookAsItWas() throws Exception {
        // a zip of book 12 left in the book folder by an earlier update that stopped before its unzip
        File leftover = new File(App.getInstance().getBookDir(), "book12.zip");
        leftover.getParentFile().mkdirs();
        // Copies book 12's current zip from its cached URL into the spot where a download would
        // write it.
        try (InputStream in = new URL(book(12).bookUrl).openStream()) {
            Files.copy(in, leftover.toPath());
        }
        // version 2 isn't published: the stand-in answers 404
        updateBook12(ApiServer.BASE_URL + "uploadFile/books/v2/book12.zip");
        assertEquals(1, book(12).bookVersion);
    }
}
