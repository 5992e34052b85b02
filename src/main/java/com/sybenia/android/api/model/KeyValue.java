/*
 * Maps a string key/value pair to and from a row of the key_value SQLite table. The Cursor
 * constructor reads the two text columns by name through CursorUtil, and getValues builds the
 * ContentValues for an insert or update. KVDBInfo holds the column names and the TableBuilder
 * schema that both of them rely on.
 */
package com.sybenia.android.api.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import me.nereo.util.db.ColumnType;
import me.nereo.util.db.CursorUtil;
import me.nereo.util.db.TableBuilder;

public class KeyValue {

    public String key;
    public String value;

    public KeyValue() {
    }

    public KeyValue(Cursor cursor) {
        key = CursorUtil.getString(cursor, KVDBInfo._KEY);
        value = CursorUtil.getString(cursor, KVDBInfo._VALUE);
    }

    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put(KVDBInfo._KEY, key);
        values.put(KVDBInfo._VALUE, value);
        return values;
    }


    public static final class KVDBInfo implements BaseColumns {
        private KVDBInfo() {
        }

        public static final String TABLE_NAME = "key_value";

        public static final String _KEY = "_key";
        public static final String _VALUE = "_value";

        /**
         * Declares the two TEXT columns. A column added here must also be read in the Cursor
         * constructor and put in getValues.
         */
        public static final TableBuilder TABLE = new TableBuilder(TABLE_NAME)
                .addColumn(_KEY, ColumnType.TEXT)
                .addColumn(_VALUE, ColumnType.TEXT);
    }
}
