/*
 * Immutable holder of a book's id and its version number.
 */
package com.sybenia.android.api.form;

public class BookInfo {
  private final long bookId;
  private final int bookVersion;

  public BookInfo(long bookId, int bookVersion) {
    this.bookId = bookId;
    this.bookVersion = bookVersion;
  }
}
