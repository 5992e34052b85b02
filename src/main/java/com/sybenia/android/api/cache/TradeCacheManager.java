/*
 * Stores the trade list in the trades table: replaceTrades swaps the whole list in one
 * transaction, and getAllTrades streams it as Trade objects.
 */
package com.sybenia.android.api.cache;

import android.content.Context;

import com.sybenia.android.api.model.Trade;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.List;

import rx.Observable;

public class TradeCacheManager {

  private BriteDatabase database;

  public TradeCacheManager(Context context) {
    database = DatabaseProvider.getDatabase(context);
  }

  public void clearTrades() {
    database.delete("trades", "id>0");
  }

  public void replaceTrades(List<Trade> trades) {
    BriteDatabase.Transaction transaction = database.newTransaction();
    try {
      // Clearing happens inside the transaction, so a failed insert rolls back to the previous
      // list instead of leaving the table empty.
      clearTrades();
      for (Trade trade : trades) {
        insertTrade(trade);
      }
      transaction.markSuccessful();
    } finally {
      transaction.end();
    }
  }

  public boolean insertTrade(Trade trade) {
    long newRowId = database.insert("trades", trade.getValues());
    return newRowId != -1;
  }

  public Observable<List<Trade>> getAllTrades() {
    // SqlBrite runs the query again and emits a new list whenever the trades table changes through
    // this database.
    return database.createQuery("trades",
        "SELECT * FROM trades").mapToList(new TradeCursorMapper(this));
  }
}
