package com.sybenia.android.bean;

/**
 * 键值对
 */
public class TextPair {
    // 标题
    public String title;
    // 描述
    public String text;

}
