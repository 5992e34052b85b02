/*
 * Rx mapper that turns a Book into the stream of its units, which UnitLoader reads from the book's
 * rootPath.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.cache.UnitLoader;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.Unit;

import rx.Observable;
import rx.functions.Func1;

class UnitListMapper implements Func1 {

    final UnitActivity activity;
    UnitListMapper(UnitActivity activity) {
        this.activity = activity;
    }

    public Observable<Unit> load(Book b) {
        return UnitLoader.loadUnits(b.rootPath);
    }

    @Override
    public Object call(Object o) {
        return load((Book) o);
    }

}
