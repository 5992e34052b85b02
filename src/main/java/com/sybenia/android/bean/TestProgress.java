/*
 * Holds a test's attempt count, score and whether the test was passed.
 */
package com.sybenia.android.bean;

/**
 * 进度
 */
public class TestProgress {
    /**
     * 测试次数
     */
    public int count;
    /**
     * 正确率
     */
    public long score;
    /**
     * 是否测试通过
     */
    public boolean passed;

    public TestProgress() {
    }
}
