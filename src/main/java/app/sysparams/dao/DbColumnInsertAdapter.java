package app.sysparams.dao;

import com.seldedex.holos.data.local.HolosDatabase;
import com.seldedex.holos.data.local.entity.DbColumn;

import persistence.EntityInsertAdapter;

import sqlite.SqlStatement;

public final class DbColumnInsertAdapter extends EntityInsertAdapter {

    @Override
    public final String createQuery() {
        // The eight parameters use the same column order as the SELECT in loadColumnsForGrids.
        // Keep the two in step.
        return "INSERT OR REPLACE INTO `DbColumn` (`id`,`gridId`,`name`,`width`,`alignment`,`type`,`dataType`,`format`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SqlStatement stmt, Object o) {
        DbColumn value = (DbColumn) o;
        // An id of 0 becomes NULL through nullif, so a new id is assigned.
        stmt.bindLong((long) value.columnId, 1);
        stmt.bindLong((long) value.gridId, 2);
        if (value.columnName == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.columnName);
        }
        // width is a nullable Integer. Null becomes SQL NULL; otherwise it is bound as a long.
        if (value.width == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong((long) value.width.intValue(), 4);
        }
        if (value.alignment == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.alignment);
        }
        // columnType is written to the `type` column, and columnName to `name`.
        if (value.columnType == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.columnType);
        }
        if (value.dataType == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.dataType);
        }
        if (value.format == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.format);
        }
    }

    public DbColumnInsertAdapter(HolosDatabase database) {
        super(database);
    }
}
