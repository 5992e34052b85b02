/*
 * Same envelope as the list response, but it holds a single T in data and keeps every paging
 * counter as a long.
 */
package com.sybenia.android.api.model;

public class ResponseObject<T> {
    public int status;
    public String message;
    public long totalSize;
    public long totalPage;
    public long currentPage;
    public long currentSize;
    public T data;
}
