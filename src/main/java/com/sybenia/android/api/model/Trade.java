/*
 * Represents one trade category, read from the API and cached in the trades SQLite table. The
 * Cursor constructor and getValues map the same nine columns declared in TradeDBInfo, so a row
 * written with getValues can be rebuilt through the Cursor constructor. equals and hashCode look
 * only at tradeId, so Trade objects loaded from different sources match in sets and lists.
 * loadImage is a static helper that hands an image URL to Glide.
 */
package com.sybenia.android.api.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import me.nereo.util.db.ColumnType;
import me.nereo.util.db.CursorUtil;
import me.nereo.util.db.TableBuilder;

/**
 * 行业分类
 */
public class Trade {
    public long tradeId;
    public String title;
    public String subtitle;
    public String image;
    public String icon;
    public String description;
    public String background;
    public int closed;
    public int sort;

    /**
     * 加载 Glide 图片
     *
     * @param to  图片显示控件
     * @param url 图片 Url
     */
    public static void loadImage(ImageView to, String url) {
        // Ties the load to the ImageView's own context, so callers need no separate Context.
        Glide.with(to.getContext()).load(url).into(to);
    }

    @Override
    public boolean equals(Object o) {
        // A null argument is never equal.
        if (o == null) {
            return false;
        }
        boolean ret;
        try {
            // Compares only the ids: two Trade objects with tradeId 7 but different titles are
            // equal. A non-Trade argument throws ClassCastException here. That exception is
            // caught, and Object.equals then decides, which gives false for any object other than
            // this one.
            ret = tradeId == ((Trade) o).tradeId;
        } catch (ClassCastException cce) {
            cce.printStackTrace();
            ret = super.equals(o);
        }
        return ret;
    }

    // Matches equals: only tradeId counts.
    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, the same way
        // Long.hashCode does. For example, tradeId 5 gives hash 5.
        return (int) (tradeId ^ (tradeId >>> 32));
    }

    public Trade() {
    }

    /**
     * Reads each field through CursorUtil by its TradeDBInfo column name. It reads the same nine
     * columns that getValues writes.
     */
    public Trade(Cursor cursor) {
        tradeId = CursorUtil.getLong(cursor, TradeDBInfo.ID);
        background = CursorUtil.getString(cursor, TradeDBInfo.BACKGROUND);
        closed = CursorUtil.getInt(cursor, TradeDBInfo.CLOSED);
        description = CursorUtil.getString(cursor, TradeDBInfo.DESCRIPTION);
        icon = CursorUtil.getString(cursor, TradeDBInfo.ICON);
        image = CursorUtil.getString(cursor, TradeDBInfo.IMAGE);
        sort = CursorUtil.getInt(cursor, TradeDBInfo.SORT);
        subtitle = CursorUtil.getString(cursor, TradeDBInfo.SUBTITLE);
        title = CursorUtil.getString(cursor, TradeDBInfo.TITLE);
    }

    /**
     * Writes the same nine columns the Cursor constructor reads. closed and sort are stored as
     * integers, matching their INTEGER column types.
     */
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put(TradeDBInfo.ID, tradeId);
        values.put(TradeDBInfo.BACKGROUND, background);
        values.put(TradeDBInfo.CLOSED, closed);
        values.put(TradeDBInfo.DESCRIPTION, description);
        values.put(TradeDBInfo.ICON, icon);
        values.put(TradeDBInfo.IMAGE, image);
        values.put(TradeDBInfo.SUBTITLE, subtitle);
        values.put(TradeDBInfo.TITLE, title);
        values.put(TradeDBInfo.SORT, sort);

        return values;
    }


    public static final class TradeDBInfo implements BaseColumns {
        private TradeDBInfo() {
        }

        public static final String TABLE_NAME = "trades";

        public static final String ID = "id";
        public static final String BACKGROUND = "background";
        public static final String CLOSED = "closed";
        public static final String DESCRIPTION = "description";
        public static final String ICON = "icon";
        public static final String IMAGE = "image";
        public static final String SUBTITLE = "subtitle";
        public static final String TITLE = "title";
        public static final String SORT = "sort";

        /**
         * Schema for the trades table: id, closed and sort are INTEGER, and the rest are TEXT. The
         * column named "id" holds tradeId and is separate from the _ID constant inherited from
         * BaseColumns.
         */
        public static final TableBuilder TABLE = new TableBuilder(TABLE_NAME)
                .addColumn(ID, ColumnType.INTEGER)
                .addColumn(BACKGROUND, ColumnType.TEXT)
                .addColumn(CLOSED, ColumnType.INTEGER)
                .addColumn(DESCRIPTION, ColumnType.TEXT)
                .addColumn(ICON, ColumnType.TEXT)
                .addColumn(IMAGE, ColumnType.TEXT)
                .addColumn(SUBTITLE, ColumnType.TEXT)
                .addColumn(TITLE, ColumnType.TEXT)
                .addColumn(SORT, ColumnType.INTEGER);
    }
}
