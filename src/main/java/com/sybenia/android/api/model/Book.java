package com.sybenia.android.api.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.List;

import me.nereo.util.db.ColumnType;
import me.nereo.util.db.CursorUtil;
import me.nereo.util.db.TableBuilder;

/**
 * 教材. Filled by Gson from the server and from an unpacked book's book.json, and kept in the
 * books table. isDownloaded and rootPath are local state only.
 */
public class Book {
    public long bookId;
    public long tradeId;
    public String bookName;
    public String bookImage;
    public String bookUrl;
    public int bookVersion;
    /**
     * Only book.json carries the units.
     */
    public List<Unit> units;

    public boolean isDownloaded;
    public String rootPath;

    public Book() {
    }

    /**
     * Reads the cursor's current row by the BookDBInfo column names.
     */
    public Book(Cursor cursor) {
        bookId = CursorUtil.getLong(cursor, BookDBInfo.BOOK_ID);
        tradeId = CursorUtil.getLong(cursor, BookDBInfo.TRADE_ID);
        bookName = CursorUtil.getString(cursor, BookDBInfo.BOOK_NAME);
        bookImage = CursorUtil.getString(cursor, BookDBInfo.BOOK_IMAGE);
        bookUrl = CursorUtil.getString(cursor, BookDBInfo.BOOK_URL);
        bookVersion = CursorUtil.getInt(cursor, BookDBInfo.BOOK_VERSION);
        rootPath = CursorUtil.getString(cursor, BookDBInfo.ROOT_PATH);
        isDownloaded = CursorUtil.getBoolean(cursor, BookDBInfo.IS_DOWNLOAD);
    }

    /**
     * The full row, for insert.
     */
    public ContentValues getValues() {
        ContentValues values = getUpdateValues();
        values.put(BookDBInfo.BOOK_ID, bookId);
        values.put(BookDBInfo.BOOK_VERSION, bookVersion);
        values.put(BookDBInfo.ROOT_PATH, rootPath);
        values.put(BookDBInfo.IS_DOWNLOAD, isDownloaded ? 1 : 0);
        return values;
    }

    /**
     * The server's fields only, for updating a cached row. The download state and bookVersion stay
     * as the download left them (updateDownloadState), so a newer version can still be found.
     */
    public ContentValues getUpdateValues() {
        ContentValues values = new ContentValues();
        values.put(BookDBInfo.TRADE_ID, tradeId);
        values.put(BookDBInfo.BOOK_NAME, bookName);
        values.put(BookDBInfo.BOOK_IMAGE, bookImage);
        values.put(BookDBInfo.BOOK_URL, bookUrl);
        return values;
    }

    /**
     * Two books are equal when their bookId values match (replaceBooks compares cached rows with
     * the server's books).
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Book && bookId == ((Book) o).bookId;
    }

    @Override
    public int hashCode() {
        return (int) (bookId ^ (bookId >>> 32));
    }

    /**
     * Column names and schema of the books table. BookCacheManager also names these columns in its
     * SQL.
     */
    public static final class BookDBInfo implements BaseColumns {
        private BookDBInfo() {
        }

        public static final String TABLE_NAME = "books";

        public static final String BOOK_ID = "bookId";
        public static final String TRADE_ID = "tradeId";
        public static final String BOOK_NAME = "bookName";
        public static final String BOOK_IMAGE = "bookImage";
        public static final String BOOK_URL = "bookUrl";
        public static final String BOOK_VERSION = "bookVersion";
        public static final String ROOT_PATH = "root_path";
        public static final String IS_DOWNLOAD = "is_download";
        public static final String DOWNLOAD_TIME = "download_time";
        public static final String UPDATE_TIME = "update_time";

        public static final TableBuilder TABLE = new TableBuilder(TABLE_NAME)
                .addColumn(BOOK_ID, ColumnType.INTEGER)
                .addColumn(TRADE_ID, ColumnType.INTEGER)
                .addColumn(BOOK_NAME, ColumnType.TEXT)
                .addColumn(BOOK_IMAGE, ColumnType.TEXT)
                .addColumn(BOOK_URL, ColumnType.TEXT)
                .addColumn(BOOK_VERSION, ColumnType.INTEGER)
                .addColumn(ROOT_PATH, ColumnType.TEXT)
                .addColumn(IS_DOWNLOAD, ColumnType.INTEGER)
                .addColumn(DOWNLOAD_TIME, ColumnType.INTEGER)
                .addColumn(UPDATE_TIME, ColumnType.INTEGER);
    }
}
