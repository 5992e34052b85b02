/*
 * Builds the trades, books and key_value tables from each model's table definition when the
 * database file is first created.
 */
package com.sybenia.android.api.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.KeyValue;
import com.sybenia.android.api.model.Trade;

public class DatabaseHelper extends SQLiteOpenHelper {

  public DatabaseHelper(Context context) {
    // Schema version 4. Raising it runs onUpgrade, which recreates the three tables empty, so all
    // cached data is lost.
    super(context, "sybenia.db", null, 4);
  }

  @Override public void onCreate(SQLiteDatabase db) {
    Trade.TradeDBInfo.TABLE.create(db);
    Book.BookDBInfo.TABLE.create(db);
    KeyValue.KVDBInfo.TABLE.create(db);
  }

  // Drops all tables and creates them again.
  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Trade.TradeDBInfo.TABLE.drop(db);
    Book.BookDBInfo.TABLE.drop(db);
    KeyValue.KVDBInfo.TABLE.drop(db);
    onCreate(db);
  }
}
