/*
 * Envelope for a paged list response: a status and message, the paging counters, and a list of T
 * items in data.
 */
package com.sybenia.android.api.model;

import java.util.List;

public class Response<T> {
    public int status;
    public String message;
    public long totalSize;
    public int totalPage;
    public int currentPage;
    public long currentSize;
    public List<T> data;
}
