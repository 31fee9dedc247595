/*
 * Tells Room how to write a DbColumn row: bind copies the entity's getters into the eight
 * placeholders in column-list order. Each nullable field that is absent is bound as SQL NULL
 * rather than as a default value.
 */
package app.sysparams.dao;

import com.seldedex.holos.data.local.HolosDatabase;
import com.seldedex.holos.data.local.entity.DbColumn;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DbColumnInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        // An id of 0 is bound as NULL through nullif so SQLite can generate the key; a row with an
        // existing id is replaced.
        return "INSERT OR REPLACE INTO `DbColumn` (`id`,`gridId`,`name`,`width`,`alignment`,`type`,`dataType`,`format`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        DbColumn value = (DbColumn) o;
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGridId());
        if (value.getColumnName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getColumnName());
        }
        if (value.getWidth() == null) {
            stmt.bindNull(4);
        } else {
            // width is a boxed Integer, unboxed only after the null check, and widened to long
            // because the statement binds integers as long.
            stmt.bindLong(4, (long) value.getWidth().intValue());
        }
        if (value.getAlignment() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getAlignment());
        }
        if (value.getColumnType() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getColumnType());
        }
        if (value.getDataType() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getDataType());
        }
        if (value.getFormat() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getFormat());
        }
    }

    public DbColumnInsertAdapter(HolosDatabase database) {
        super(database);
    }
}
