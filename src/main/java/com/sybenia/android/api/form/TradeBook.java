/*
 * Immutable holder of a single trade id.
 */
package com.sybenia.android.api.form;

public class TradeBook {
  private final long tradeId;

  public TradeBook(long tradeId) {
    this.tradeId = tradeId;
  }
}
