/*
 * Supplies a reusable statement that deletes the DbSystemParameters row whose id is bound to its
 * single placeholder; deleteByGridId binds and runs it.
 */
package app.sysparams.dao;

import androidx.room.SharedSQLiteStatement;

import com.seldedex.holos.data.local.HolosDatabase;

public final class SystemParameterDeleteAdapter extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM DbSystemParameters WHERE id=?";
    }

    public SystemParameterDeleteAdapter(HolosDatabase database) {
        super(database);
    }
}
