/*
 * Holds one review entry: the trade, book and unit with their names and ids, plus lastTest, a test
 * log id and noReviewQty.
 */
package com.sybenia.android.api.model;

public class Review {
    public long tradeId;
    public String tradeName;
    public long bookId;
    public String bookName;
    public long unitId;
    public String unitName;
    public long lastTest;
    public long testLogId;
    public long noReviewQty;
}
