/*
 * Immutable holder of a single book id.
 */
package com.sybenia.android.api.form;

public class BookDetail {

  private final long bookId;

  public BookDetail(long bookId) {
    this.bookId = bookId;
  }
}
