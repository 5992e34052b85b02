package com.sybenia.android.api.cache;

import com.sybenia.android.App;
import com.sybenia.android.Screens;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.KeyValue;
import com.sybenia.android.api.model.Trade;
import com.sybenia.android.api.model.Unit;
import com.sybenia.android.api.model.Words;

import net.lingala.zip4j.core.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The local cache under Robolectric's SQLite, through the managers the screens use. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    private static Trade trade(long id, String title) {
        Trade t = new Trade();
        t.tradeId = id;
        t.title = title;
        return t;
    }

    private static Book book(long id, String name) {
        Book b = new Book();
        b.bookId = id;
        b.tradeId = 1;
        b.bookName = name;
        b.bookVersion = 1;
        return b;
    }

    @Test
    public void tradesBooksAndValuesSurviveARoundTrip() {
        TradeCacheManager trades = new TradeCacheManager(RuntimeEnvironment.getApplication());
        trades.replaceTrades(Arrays.asList(trade(1, "外贸"), trade(2, "酒店")));
        trades.replaceTrades(Arrays.asList(trade(2, "酒店"), trade(3, "物流")));
        List<Trade> read = trades.getAllTrades().toBlocking().first();
        assertEquals(Arrays.asList(trade(2, null), trade(3, null)), read);
        assertEquals("物流", read.get(1).title);

        BookCacheManager books = new BookCacheManager(RuntimeEnvironment.getApplication());
        books.replaceBooks(1, Arrays.asList(book(11, "外贸函电"), book(12, "外贸口语")));
        List<Book> cached = books.getBooksByTrade(1);
        assertEquals(2, cached.size());
        assertEquals("外贸口语", cached.get(1).bookName);

        KeyValueCacheManager values = new KeyValueCacheManager(RuntimeEnvironment.getApplication());
        KeyValue kv = new KeyValue();
        kv.key = "user";
        kv.value = "{\"userName\":\"13800000000\"}";
        values.insertKeyValue(kv);
        assertEquals(kv.value, values.getValue("user").toBlocking().single());
        assertTrue(values.getValue("none").isEmpty().toBlocking().single());
    }

    @Test
    public void replaceBooksKeepsADownloadedBooksStateAndDropsRemovedBooks() {
        BookCacheManager books = new BookCacheManager(RuntimeEnvironment.getApplication());
        books.replaceBooks(1, Arrays.asList(book(11, "外贸函电"), book(12, "外贸口语")));
        books.updateDownloadState(true, "/books/book11/", 2, 11);

        books.replaceBooks(1, Arrays.asList(book(11, "外贸函电 第二版")));

        List<Book> cached = books.getBooksByTrade(1);
        assertEquals(1, cached.size());
        Book kept = cached.get(0);
        assertEquals("外贸函电 第二版", kept.bookName);
        assertTrue(kept.isDownloaded);
        assertEquals("/books/book11/", kept.rootPath);
        assertEquals(2, kept.bookVersion);
    }

    @Test
    public void theNewestValueOfAKeyWins() {
        KeyValueCacheManager values = new KeyValueCacheManager(RuntimeEnvironment.getApplication());
        for (String password : new String[]{"old", "new"}) {
            KeyValue kv = new KeyValue();
            kv.key = "com.sybenia.android.api.model.User";
            kv.value = password;
            values.insertKeyValue(kv);
        }
        assertEquals("new", values.getValue("com.sybenia.android.api.model.User").toBlocking().single());
    }

    @Test
    public void theStandInsBookZipLoadsIntoUnitsAndWords() throws Exception {
        Book book = ApiClient.getInstance().getBook(11).toBlocking().single();
        // downloaded and unpacked as BookActivity's download and UnzipBookTask do
        String bookDir = App.getInstance().getBookDir();
        new File(bookDir).mkdirs();
        File zip = new File(bookDir, book.bookUrl.substring(book.bookUrl.lastIndexOf("/")));
        try (InputStream in = new URL(book.bookUrl).openStream(); FileOutputStream out = new FileOutputStream(zip)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        }
        new ZipFile(zip).extractAll(bookDir);
        String folder = bookDir + zip.getName().split("[.]")[0] + File.separator;

        List<Unit> units = UnitLoader.loadUnits(folder).toList().toBlocking().single();

        assertEquals(2, units.size());
        assertEquals(111, units.get(0).unitId);
        Words word = units.get(0).words.get(0);
        assertEquals("inquiry", word.english);
        assertEquals("询盘", word.chinese);
        assertEquals(App.getInstance().getResourceBaseUrl() + "media/inquiry.wav", word.voice);
        assertTrue(new File(folder, "media/inquiry.wav").isFile());
        assertFalse(word.tests.get(0).answer.isEmpty());
        assertFalse(word.wordUses.isEmpty());
    }
}
