/*
 * Loads one grid with its columns, all inside a transaction. A first pass over the grid query
 * collects each distinct non-null grid id into a map of empty lists, and loadColumnsForGrids fills
 * those lists from DbColumn. A DbGridColumns is then built from the first row's id. The result is
 * null when the query returns no row.
 */
package app.sysparams.dao;

import android.database.Cursor;


import androidx.room.util.DBUtil;
import app.db.config.DbGridColumns;

import androidx.collection.LongSparseArray;

import com.seldedex.holos.data.local.entity.DbColumn;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;


public final class SystemParamsQueryCallable implements Callable {

    public final RoomSQLiteQuery query;

    public final SystemParamsDaoImpl dao;

    @Override
    public final Object call() {
        dao.database.beginTransaction();

        Object result = null;
        try {
            Cursor cursor = DBUtil.query(dao.database, query, true, null);
            try {
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int sysParamsIdIndex = cursor.getColumnIndexOrThrow("sysParamsId");
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                LongSparseArray<ArrayList<DbColumn>> relationCollectionMap = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(idIndex)) {
                        long tmpKey = cursor.getLong(idIndex);
                        // A grid id seen more than once keeps the single list created when it
                        // first appeared.
                        ArrayList<DbColumn> collection = relationCollectionMap.get(tmpKey, null);
                        if (collection == null) {
                            relationCollectionMap.put(tmpKey, new ArrayList<>());
                        }
                    }
                }
                // Rewinds the cursor after the first pass so its rows can be read again.
                cursor.moveToPosition(-1);
                dao.loadColumnsForGrids(relationCollectionMap);
                if (cursor.moveToFirst()) {
                    // The grid row values are read but not kept; only its columns are returned.
                    if (!cursor.isNull(idIndex) || !cursor.isNull(sysParamsIdIndex) || !cursor.isNull(nameIndex)) {
                        long _id = cursor.getLong(idIndex);
                        int _sysParamsId = cursor.getInt(sysParamsIdIndex);
                        String _name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    }
                    ArrayList<DbColumn> columnList;
                    // A NULL id on the first row, or an id with no columns, still yields a
                    // DbGridColumns whose list is empty, never null.
                    if (!cursor.isNull(idIndex)) {
                        long tmpKey_1 = cursor.getLong(idIndex);
                        columnList = relationCollectionMap.get(tmpKey_1, null);
                    } else {
                        columnList = null;
                    }
                    if (columnList == null) {
                        columnList = new ArrayList();
                    }
                    DbGridColumns columns = new DbGridColumns();
                    columns.columns = columnList;

                    result = columns;
                }
                // The transaction is marked successful only after the whole read; an exception
                // skips this, and endTransaction in the outer finally then ends the transaction
                // without committing.
                dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // The query is released after its one use, so each instance serves a single call.
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }
        return result;
    }

    public SystemParamsQueryCallable(SystemParamsDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
