package app.sysparams.dao;

import androidx.room.SharedSQLiteStatement;

import com.seldedex.holos.data.local.HolosDatabase;

/**
 * No WHERE clause: removes grid definitions of every parameter set.
 */
public final class GridDefinitionDeleteAdapter extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM DbGridDefinitions";
    }

    public GridDefinitionDeleteAdapter(HolosDatabase database) {
        super(database);
    }
}
