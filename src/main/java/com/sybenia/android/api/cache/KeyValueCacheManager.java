package com.sybenia.android.api.cache;

import android.content.Context;
import android.database.Cursor;

import com.sybenia.android.api.model.KeyValue;
import com.squareup.sqlbrite.BriteDatabase;

import rx.Observable;
import timber.log.Timber;

public class KeyValueCacheManager {

  private BriteDatabase database;

  public KeyValueCacheManager(Context context) {
    database = DatabaseProvider.getDatabase(context);
    Timber.tag("BookCacheManager");
  }

  /**
   * String.valueOf turns a null key into the text "null" instead of failing.
   */
  public void deleteKeyValue(String key) {
    database.delete("key_value", "_key=?", String.valueOf(key));
  }

  /**
   * Stores the key's value: the key's rows are updated, and a row is inserted only when the key has
   * none, so getValue reads the newest value.
   */
  public boolean insertKeyValue(KeyValue keyValue) {
    if (database.update("key_value", keyValue.getValues(), "_key=?", String.valueOf(keyValue.key)) > 0) {
      return true;
    }
    long newRowId = database.insert("key_value", keyValue.getValues());
    return newRowId != -1;
  }

  /**
   * Emits the value of the first row with this key, or completes empty when none exists.
   */
  public Observable<String> getValue(String key) {
    try (Cursor cursor =
        database.query("SELECT * FROM key_value WHERE _key =? ", key)) {
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();
        String value = new KeyValue(cursor).value;
        return Observable.just(value);
      } else {
        return Observable.empty();
      }
    }
  }
}
