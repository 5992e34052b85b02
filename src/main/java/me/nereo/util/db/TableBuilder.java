/*
 * Collects column definitions for one table, always starting with an INTEGER _id column that
 * carries the PRIMARY_KEY constraint. It turns them into CREATE TABLE or DROP TABLE statements and
 * runs them on a given SQLiteDatabase.
 */
package me.nereo.util.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 数据表构造
 *
 */
public class TableBuilder {

    ArrayList<ColumnDef> columns = new ArrayList<>();
    String tableName;

    public TableBuilder(String tableName) {
        this.tableName = tableName;
        columns.add(new ColumnDef("_id", ColumnConstraint.PRIMARY_KEY, ColumnType.INTEGER));
    }

    public TableBuilder addColumn(String columnName, ColumnType type) {
        // Added columns have no constraint, so create writes only their name and type.
        columns.add(new ColumnDef(columnName, null, type));
        return this;
    }

    /**
     * 生成建表的SQL语句，并执行
     * @param db 所要执行的数据库对象
     */
    public void create(SQLiteDatabase db) {
        // For new TableBuilder("notes").addColumn("title", ColumnType.TEXT) this builds CREATE
        // TABLE IF NOT EXISTS notes(_id INTEGER X,title TEXT); where X is the toString of the
        // PRIMARY_KEY constraint.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ")
                .append(tableName)
                .append("(");

        int i = 0;
        int cnt = columns.size();
        for (ColumnDef column : columns) {
            sb.append(column.getName())
                    .append(String.format(" %s", column.getType().name()));
            ColumnConstraint constraint = column.getConstraint();
            if (constraint != null) {
                sb.append(String.format(" %s", constraint.toString()));
            }

            // Commas go only between columns, so the last definition is followed directly by the
            // closing parenthesis.
            if (i < cnt - 1) {
                sb.append(",");
            }

            i++;
        }

        sb.append(");");

        db.execSQL(sb.toString());
    }

    /**
     * 删除数据表，并执行SQL操作
     * @param db 所要执行的数据库对象
     */
    public void drop(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE IF EXISTS ")
                .append(tableName);
        db.execSQL(sb.toString());
    }

}
