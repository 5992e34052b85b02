/*
 * Checks the local cache under Robolectric's SQLite through BookCacheManager, KeyValueCacheManager
 * and UnitLoader, the same managers the screens use. The book test builds rows with the book
 * helper, writes a download state and then replaces the trade's list. It reads the rows back
 * through the manager's query. The unit test writes a minimal book.json into the cache folder and
 * loads it through UnitLoader.
 */
package com.sybenia.android.api.cache;

import com.sybenia.android.App;
import com.sybenia.android.Screens;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.KeyValue;
import com.sybenia.android.api.model.Test;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The local cache under Robolectric's SQLite, through the managers the screens use. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    /**
     * Builds a bare book of trade 1 at version 1; only the id and name vary between calls, so a
     * test can tell rows apart by name.
     */
    private static Book book(long id, String name) {
        Book b = new Book();
        b.bookId = id;
        b.tradeId = 1;
        b.bookName = name;
        b.bookVersion = 1;
        return b;
    }

    @org.junit.Test
    public void replaceBooksKeepsADownloadedBooksStateAndDropsRemovedBooks() {
        BookCacheManager books = new BookCacheManager(RuntimeEnvironment.getApplication());
        books.replaceBooks(1, Arrays.asList(book(11, "外贸函电"), book(12, "外贸口语")));
        // Marks book 11 downloaded at version 2 under /books/book11/; the second replace must keep
        // this state rather than take the list's version 1.
        books.updateDownloadState(true, "/books/book11/", 2, 11);

        // The new list keeps book 11 under a new name and leaves out book 12, so afterwards the
        // trade holds exactly one row.
        books.replaceBooks(1, Arrays.asList(book(11, "外贸函电 第二版")));

        List<Book> cached = books.getBooksByTrade(1);
        assertEquals(1, cached.size());
        Book kept = cached.get(0);
        assertEquals("外贸函电 第二版", kept.bookName);
        assertTrue(kept.isDownloaded);
        assertEquals("/books/book11/", kept.rootPath);
        // Version 2, not the 1 the replacement book carried: the version recorded by
        // updateDownloadState wins over the list's.
        assertEquals(2, kept.bookVersion);
    }

    @org.junit.Test
    public void theNewestValueOfAKeyWins() {
        KeyValueCacheManager values = new KeyValueCacheManager(RuntimeEnvironment.getApplication());
        // Two inserts under one key, "old" then "new"; the read must return the later value.
        for (String password : new String[]{"old", "new"}) {
            KeyValue kv = new KeyValue();
            kv.key = "com.sybenia.android.api.model.User";
            kv.value = password;
            values.insertKeyValue(kv);
        }
        assertEquals("new", values.getValue("com.sybenia.android.api.model.User").toBlocking().single());
    }

    @org.junit.Test
    public void aWordsUseTestsGetTheBaseUrlWhenItHasNoTests() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "book99");
        folder.mkdirs();
        // One unit with one word that has only a useTests list, no tests; its title and option
        // image are relative media paths.
        String json = "{\"units\":[{\"words\":[{\"useTests\":[{\"testMode\":2,\"testTitle\":\"media/use.wav\","
                + "\"answer\":[{\"image\":\"media/option.png\"}]}]}]}]}";
        Files.write(new File(folder, "book.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        Test use = UnitLoader.loadUnits(folder.getPath() + File.separator).toBlocking().single().words.get(0).useTests.get(0);
        String base = App.getInstance().getResourceBaseUrl();
        // Even without tests on the word, the loader prefixes the use test's paths with the
        // resource base URL, giving base + "media/use.wav".
        assertEquals(base + "media/use.wav", use.testTitle);
        assertEquals(base + "media/option.png", use.answer.get(0).image);
    }
}
