package app.sysparams.dao;

import app.db.config.DbSystemParameters;

import com.seldedex.holos.data.local.HolosDatabase;

import persistence.EntityInsertAdapter;

import sqlite.SqlStatement;

public final class SystemParameterInsertAdapter extends EntityInsertAdapter {

    @Override
    public final String createQuery() {
        // No nullif here: the id is stored as given, so 0 is kept as id 0. A matching id replaces
        // the row.
        return "INSERT OR REPLACE INTO `DbSystemParameters` (`id`,`isLatest`,`contentHash`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SqlStatement stmt, Object o) {
        DbSystemParameters value = (DbSystemParameters) o;
        stmt.bindLong((long) value.systemParamsId, 1);
        Boolean isLatest = value.isLatest;

        // isLatest is stored as integer 1 or 0. A null Boolean becomes SQL NULL.
        Integer valueV = null;
        if (isLatest != null) {
            valueV = isLatest.booleanValue() ? 1 : 0;
        }
        if (valueV == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(valueV.intValue(), 2);
        }
        if (value.contentHash == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.contentHash);
        }
    }

    public SystemParameterInsertAdapter(HolosDatabase database) {
        super(database);
    }
}
