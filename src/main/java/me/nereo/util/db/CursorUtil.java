/*
 * Reads a value from the cursor's current row by column name rather than by index.
 */
package me.nereo.util.db;

import android.database.Cursor;

/**
 * 游标相关转换
 */
public final class CursorUtil {

    /**
     * @param c 查询的游标
     * @param columnName 要查询的字段名
     * @return 返回查询结果
     */
    public static String getString(Cursor c, String columnName) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the name is not in the result
        // set.
        return c.getString(c.getColumnIndexOrThrow(columnName));
    }

    public static long getLong(Cursor c, String columnName) {
        return c.getLong(c.getColumnIndexOrThrow(columnName));
    }

    public static int getInt(Cursor cursor, String key) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(key));
    }

    public static boolean getBoolean(Cursor cursor, String key) {
        // Only a stored 1 reads as true; 0, 2 and -1 all give false.
        return cursor.getInt(cursor.getColumnIndexOrThrow(key)) == 1;
    }
}
