/*
 * Page number and page size for a paged request, both set once.
 */
package com.sybenia.android.api.form;

public class PageParams {
  public final int pageNumber;
  public final int pageSize;

  public PageParams(int pageNumber, int pageSize) {
    this.pageNumber = pageNumber;
    this.pageSize = pageSize;
  }
}
