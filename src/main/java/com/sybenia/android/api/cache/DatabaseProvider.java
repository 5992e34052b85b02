/*
 * Lazily builds one BriteDatabase over DatabaseHelper, logging SQL through Timber, and returns
 * that instance to the cache managers.
 */
package com.sybenia.android.api.cache;

import android.content.Context;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import timber.log.Timber;

public class DatabaseProvider {

  private static BriteDatabase database;

  public static BriteDatabase getDatabase(Context context) {
    if (database == null) {
      database = createDatabase(context);
    }
    return database;
  }

  private static BriteDatabase createDatabase(Context context) {
    Timber.tag("BaseCacheManager");
    // Only the application context is kept, so the static instance holds no shorter-lived context.
    return SqlBrite.create(new TimberLogger()).wrapDatabaseHelper(new DatabaseHelper(context.getApplicationContext()));
  }
}
