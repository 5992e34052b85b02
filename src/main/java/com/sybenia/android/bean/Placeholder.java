package com.sybenia.android.bean;

/**
 * 占位
 */
public class Placeholder {
}
