/*
 * Column types whose names TableBuilder writes unchanged into column definitions.
 */
package me.nereo.util.db;

/**
 * Column type
 */
public enum ColumnType {
    NULL,
    INTEGER,
    REAL,
    TEXT,
    BLOB
}
