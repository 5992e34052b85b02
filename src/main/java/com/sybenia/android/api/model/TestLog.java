package com.sybenia.android.api.model;

/**
 * 测试记录
 */
public class TestLog {
    /**
     * 学习单词数
     */
    public long wordStudyQty;
}
