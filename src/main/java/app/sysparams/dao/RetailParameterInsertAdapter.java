package app.sysparams.dao;

import app.db.config.DbRetailParameters;

import com.seldedex.holos.data.local.HolosDatabase;

import persistence.EntityInsertAdapter;

import sqlite.SqlStatement;

/**
 * Binds one DbRetailParameters per row of the INSERT OR REPLACE below.
 */
public final class RetailParameterInsertAdapter extends EntityInsertAdapter {

    @Override
    public final String createQuery() {
        // An id of 0 becomes NULL so a new id is assigned. A matching key replaces the stored row.
        return "INSERT OR REPLACE INTO `DbRetailParameters` (`id`,`sysParamsId`,`name`,`value`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SqlStatement stmt, Object o) {
        DbRetailParameters value = (DbRetailParameters) o;
        // Indexes 1–4 follow the column order in the query.
        stmt.bindLong((long) value.retailParameterId, 1);
        stmt.bindLong((long) value.sysParamsId, 2);
        if (value.name == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.name);
        }
        if (value.value == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.value);
        }
    }

    public RetailParameterInsertAdapter(HolosDatabase database) {
        super(database);
    }
}
