/*
 * Keeps a local SQLite copy of books keyed by bookId, using the shared BriteDatabase from
 * DatabaseProvider. replaceBooks is the sync path: it deletes a trade's cached books that are
 * missing from the fresh list, then upserts each fresh book through saveBook, which picks insert
 * or update after a hasBook lookup. updateDownloadState records a finished download. Reads copy
 * the matching rows into Book objects before the cursor closes.
 */
package com.sybenia.android.api.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.sybenia.android.api.model.Book;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import timber.log.Timber;

public class BookCacheManager {

  private BriteDatabase database;

  public BookCacheManager(Context context) {
    database = DatabaseProvider.getDatabase(context.getApplicationContext());
    Timber.tag("BookCacheManager");
  }

  // Returns the books of oldBooks that are no longer contained in newBooks.
  private List<Book> findRemovedBooks(List<Book> oldBooks, List<Book> newBooks) {
    List<Book> deleteBooks = new ArrayList<>();
    if (oldBooks != null && oldBooks.size() > 0) {
      for (Book old : oldBooks) {
        Log.d("BookCacheManager", "getDelete: old=" + old.bookName);
        // List.contains uses Book.equals, so which books count as removed depends on how Book
        // defines equality. newBooks must be non-null whenever oldBooks has entries.
        if (!newBooks.contains(old)) {
          deleteBooks.add(old);
        }
      }
    }
    return deleteBooks;
  }

  private boolean updateBook(Book book) {
    // Only this first update decides the result: true when at least one row with this bookId
    // changed.
    boolean updateResult =
        database.update("books", book.getUpdateValues(), "bookId=?",
            new String[] { String.valueOf(book.bookId) }) > 0;
    // A book not downloaded yet follows the server's version, so its download records the version of its zip.
    ContentValues version = new ContentValues();
    version.put("bookVersion", book.bookVersion);
    database.update("books", version, "bookId=? AND is_download=0", String.valueOf(book.bookId));

    return updateResult;
  }

  private boolean hasBook(Book book) {
    // Matching rows are only counted, and try-with-resources closes the cursor before the result
    // returns.
    try (Cursor countCursor =
        database.query("SELECT * FROM books WHERE bookId =? ", String.valueOf(book.bookId))) {
      return countCursor != null && countCursor.getCount() > 0;
    }
  }

  public Observable<Book> getAllBooks() {
    // Rows are copied into a list before the cursor closes, so the Observable emits one Book per
    // row, completes, and does not re-query later.
    try (Cursor cursor =
        database.query("SELECT * FROM books")) {
      List<Book> books;
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();
        books = new ArrayList<>();
        do {
          Book aBook = new Book(cursor);
          books.add(aBook);
        } while (cursor.moveToNext());
        return Observable.from(books);
      } else {
        return Observable.empty();
      }
    }
  }

  public List<Book> getBooksByTrade(long tradeId) {
    // Stays null, not an empty list, when the trade has no cached rows; findRemovedBooks accepts
    // null.
    List<Book> books = null;
    String query = "SELECT * FROM books WHERE tradeId=" + tradeId;
    try (Cursor cursor =
        database.query(query)) {

      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();
        books = new ArrayList<>();
        do {
          Book aBook = new Book(cursor);
          books.add(aBook);
        } while (cursor.moveToNext());
      }
    }
    return books;
  }

  public void replaceBooks(long tradeId, List<Book> books) {
    Log.d("BookCacheManager", "batchInsertOrUpdate() called with: books = [" + books + "]");
    // Deletes and saves share one transaction, so if any step throws, end() runs without
    // markSuccessful and the whole batch rolls back. If Book equality follows bookId, cached books
    // 1, 2 and 3 with a fresh list of 2 and 4 delete 1 and 3, update 2 and insert 4.
    BriteDatabase.Transaction transaction = database.newTransaction();
    try {
      List<Book> deleteBooks = findRemovedBooks(getBooksByTrade(tradeId), books);
      for (Book deleteBook : deleteBooks) {
        Log.d("BookCacheManager", "delete: book=" + deleteBook.bookName);
        deleteBook(deleteBook);
      }
      for (Book book : books) {
        Log.d("BookCacheManager", "batchInsertOrUpdate: book=" + book.bookName);
        saveBook(book);
      }
      transaction.markSuccessful();
    } finally {
      transaction.end();
    }
  }

  public void updateDownloadState(boolean isForce, String rootPath, int bookVersion, long bookId) {
    ContentValues values = new ContentValues();
    values.put("root_path", rootPath);
    values.put("is_download", 1);
    // A forced download stamps download_time and any other call stamps update_time; the other
    // column keeps its value.
    if (isForce) {
      values.put("download_time", System.currentTimeMillis());
    } else {
      values.put("update_time", System.currentTimeMillis());
    }
    values.put("bookVersion", bookVersion);
    this.database.update("books", values, "bookId=?",
        new String[]{String.valueOf(bookId)});
  }

  public boolean insertBook(Book book) {
    long newRowId = database.insert("books", book.getValues());

    return newRowId != -1;
  }

  public boolean saveBook(Book book) {
    boolean result;
    // Upsert keyed by bookId: one lookup query, then either an insert or an update.
    if (!hasBook(book)) {
      result = insertBook(book);
    } else {
      result = updateBook(book);
    }
    return result;
  }

  public void deleteBook(Book book) {
    database.delete("books", "bookId=?", String.valueOf(book.bookId));
  }
}
