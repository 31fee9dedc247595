/*
 * Supplies Room with a reusable statement that deletes every DbRetailParameters row, whatever its
 * sysParamsId.
 */
package app.sysparams.dao;

import androidx.room.SharedSQLiteStatement;

import com.seldedex.holos.data.local.HolosDatabase;

public final class RetailParameterDeleteAdapter extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM DbRetailParameters";
    }

    public RetailParameterDeleteAdapter(HolosDatabase database) {
        super(database);
    }
}
