package com.sybenia.android.bean;

/**
 * Id 持有
 */
public class IdHolder {
    // id
    public long id;

}
