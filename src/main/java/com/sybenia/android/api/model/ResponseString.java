/*
 * Same envelope as the paged list response, but data is a plain string.
 */
package com.sybenia.android.api.model;

public class ResponseString {
    public int status;
    public String message;
    public long totalSize;
    public int totalPage;
    public int currentPage;
    public long currentSize;
    public String data;
}
