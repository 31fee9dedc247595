/*
 * Supplies the SQL and binding Room uses to write DbGridDefinitions rows; BatchInsertCallable
 * drives it through insertAndReturnIdsList to get the new row ids. An id of 0 is bound as NULL so
 * SQLite generates the key, and a null name is stored as NULL.
 */
package app.sysparams.dao;

import app.db.config.DbGridDefinitions;

import com.seldedex.holos.data.local.HolosDatabase;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class GridDefinitionInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `DbGridDefinitions` (`id`,`sysParamsId`,`name`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        DbGridDefinitions value = (DbGridDefinitions) o;
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, (long) value.sysParamsId);
        if (value.name == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.name);
        }
    }

    public GridDefinitionInsertAdapter(HolosDatabase database) {
        super(database);
    }
}
