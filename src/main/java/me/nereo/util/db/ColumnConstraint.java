package me.nereo.util.db;

/**
 * Column constraint. toString() is the SQL text TableBuilder writes after the column type.
 */
public enum ColumnConstraint {
    PRIMARY_KEY("PRIMARY KEY");

    private final String sql;

    ColumnConstraint(String sql) {
        this.sql = sql;
    }

    @Override
    public String toString() {
        return sql;
    }
}
