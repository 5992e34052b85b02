/*
 * Maps each row of a trades cursor to a Trade, for mapToList in TradeCacheManager; the caller
 * positions the cursor on the row.
 */
package com.sybenia.android.api.cache;

import android.database.Cursor;

import com.sybenia.android.api.model.Trade;

import rx.functions.Func1;

class TradeCursorMapper implements Func1<Cursor, Trade> {

  final TradeCacheManager manager;

  TradeCursorMapper(TradeCacheManager manager) {
    this.manager = manager;
  }

  @Override public Trade call(Cursor cursor) {
    return toTrade(cursor);
  }

  public Trade toTrade(Cursor cursor) {
    return new Trade(cursor);
  }
}
