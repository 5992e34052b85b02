/*
 * Immutable name, constraint and type of one table column, which TableBuilder writes into its
 * CREATE TABLE statement; the constraint may be null.
 */
package me.nereo.util.db;

public class ColumnDef {
    private String name;
    private ColumnConstraint constraint;
    private ColumnType type;

    public ColumnDef(String name, ColumnConstraint constraint, ColumnType type) {
        this.name = name;
        this.constraint = constraint;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public ColumnConstraint getConstraint() {
        return constraint;
    }

    public ColumnType getType() {
        return type;
    }
}
