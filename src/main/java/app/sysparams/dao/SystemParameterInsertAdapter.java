/*
 * Supplies the SQL and binding Room uses to write a DbSystemParameters row. Unlike the other
 * inserters, it binds the id as given, without nullif, so 0 is stored as a real key.
 */
package app.sysparams.dao;

import app.db.config.DbSystemParameters;

import com.seldedex.holos.data.local.HolosDatabase;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SystemParameterInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `DbSystemParameters` (`id`,`isLatest`,`contentHash`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        DbSystemParameters value = (DbSystemParameters) o;
        stmt.bindLong(1, (long) value.systemParamsId);
        Boolean isLatest = value.isLatest;

        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0 and null
        // becomes SQL NULL.
        Integer valueV = null;
        if (isLatest != null) {
            valueV = isLatest.booleanValue() ? 1 : 0;
        }
        if (valueV == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, valueV.intValue());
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
