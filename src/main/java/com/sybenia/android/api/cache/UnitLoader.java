/*
 * Reads book.json from a downloaded book folder with Gson and emits its units one by one, each
 * passed through UnitUrlResolver with the app's resource base URL.
 */
package com.sybenia.android.api.cache;

import com.sybenia.android.App;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.Unit;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import rx.Observable;

public class UnitLoader {

  public static Observable<Unit> loadUnits(String folder) {
    String prefix = App.getInstance().getResourceBaseUrl();
    // The folder is joined without a separator, so it must end with one: "/data/b7/" gives
    // "/data/b7/book.json".
    String filePath = folder + "book.json";
    Observable<Unit> observable;
    // The file is read at call time, not at subscription.
    try (BufferedReader reader = new BufferedReader(new FileReader(new File(filePath)))) {
      Book book = new Gson().fromJson(reader, Book.class);
      observable = Observable.from(book.units).map(new UnitUrlResolver(prefix));
    } catch (IOException e) {
      // Open or read failures reach the subscriber as onError instead of being thrown to the
      // caller.
      observable = Observable.error(e);
    }
    return observable;
  }

}
