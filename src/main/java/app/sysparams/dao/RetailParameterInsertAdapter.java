/*
 * Supplies the SQL and binding Room uses to write DbRetailParameters name and value pairs, bound
 * in column-list order with null strings stored as NULL.
 */
package app.sysparams.dao;

import app.db.config.DbRetailParameters;

import com.seldedex.holos.data.local.HolosDatabase;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RetailParameterInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns the key; OR REPLACE overwrites a row
        // whose key already exists.
        return "INSERT OR REPLACE INTO `DbRetailParameters` (`id`,`sysParamsId`,`name`,`value`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        DbRetailParameters value = (DbRetailParameters) o;
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, (long) value.sysParamsId);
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
