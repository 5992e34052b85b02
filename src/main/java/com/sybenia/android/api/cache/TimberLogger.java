/*
 * Forwards SqlBrite's query log messages to Timber at debug level.
 */
package com.sybenia.android.api.cache;

import com.squareup.sqlbrite.SqlBrite;

import timber.log.Timber;

final class TimberLogger implements SqlBrite.Logger {

  @Override public void log(String message) {
    Timber.d(message);
  }
}
