/*
 * Implements SystemParamsDao with Room. Each suspending method builds its SQL or takes one of the
 * insert or delete adapters, wraps the work in a Callable and passes it, with the caller's
 * Continuation, to CoroutinesRoom.execute. Reads pass false and writes pass true as the
 * inTransaction flag, and the write callables open and close their own transaction. The
 * constructor builds all adapters on the one database, and SystemParamsQueryCallable calls
 * loadColumnsForGrids to attach DbColumn rows to grids.
 */
package app.sysparams.dao;

import androidx.room.util.DBUtil;
import app.barcode.ViewInflater;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;


import com.seldedex.holos.data.local.HolosDatabase;
import com.seldedex.holos.data.local.dao.SystemParamsDao;
import com.seldedex.holos.data.local.entity.DbColumn;

import app.db.config.DbCurrencyCodebook;
import app.db.config.DbRetailParameters;
import app.db.config.DbSystemParameters;

import androidx.collection.LongSparseArray;

import kotlin.coroutines.Continuation;

import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public final class SystemParamsDaoImpl extends SystemParamsDao {

    /**
     * The database that every adapter and callable in this DAO runs against; the package's
     * callables reach it through this field.
     */
    public final RoomDatabase database;

    public final CurrencyCodebookInsertAdapter currencyCodebookInserter;

    public final RetailParameterInsertAdapter retailParamsInserter;

    public final SystemParameterInsertAdapter systemParamsInserter;

    public final GridDefinitionInsertAdapter gridDefinitionInserter;

    public final DbColumnInsertAdapter columnInserter;

    public final SystemParameterDeleteAdapter systemParamsDeleter;

    /**
     * Returns the contentHash of the DbSystemParameters row with the given id, or null when no
     * such row exists or its contentHash is NULL; only the first row is read.
     */
    @Override
    public final Object loadGridName(int id, Continuation<? super String> cont) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT contentHash FROM DbSystemParameters WHERE id=?",
            1
        );
        statement.bindLong(1, (long) id);

        return CoroutinesRoom.execute(
            database,
            false,
            new CancellationSignal(),
            new Callable<String>() {
                @Override
                public final String call() throws Exception {
                    Cursor cursor = DBUtil.query(database, statement, false, null);
                    try {
                        String result = null;

                        // moveToFirst is false on an empty result, which leaves result null.
                        if (cursor.moveToFirst()) {
                            if (!cursor.isNull(0)) {
                                result = cursor.getString(0);
                            }
                        }
                        return result;
                    } finally {
                        cursor.close();
                        // The statement goes back to Room's pool once the read ends, so this
                        // callable can run only once.
                        statement.release();
                    }
                }
            },
            cont
        );
    }

    /**
     * Returns every DbCurrencyCodebook row whose sysParamsId is 1, as a list built by
     * CurrencyCodebookQueryCallable; an empty table gives an empty list.
     */
    @Override
    public final Object loadAllParams(Continuation cont) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM DbCurrencyCodebook WHERE sysParamsId=?",
            1
        );

        // The filter value is fixed at 1 rather than taken from a parameter, so rows stored under
        // any other sysParamsId are never returned.
        statement.bindLong(1, 1);

        CancellationSignal cancellationSignal = new CancellationSignal();

        return CoroutinesRoom.execute(
            database,
            false,
            cancellationSignal,
            new CurrencyCodebookQueryCallable(this, statement),
            cont
        );
    }

    /**
     * Only reads: it selects the DbGridDefinitions rows that match name with sysParamsId 1.
     * SystemParamsQueryCallable then returns a DbGridColumns holding the columns of the first
     * matching grid, or null when none match.
     */
    @Override
    public final Object deleteByName(String name, Continuation cont) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM DbGridDefinitions WHERE name=? AND sysParamsId=?",
            2
        );

        // A null name is bound as NULL, and since name=NULL is never true in SQL, such a call
        // matches no row and yields null.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        statement.bindLong(2, 1);

        CancellationSignal cancellationSignal = new CancellationSignal();

        // The inTransaction flag is true here, matching SystemParamsQueryCallable, which opens a
        // transaction around the grid query and its column lookup.
        return CoroutinesRoom.execute(
            database,
            true,
            cancellationSignal,
            new SystemParamsQueryCallable(this, statement),
            cont
        );
    }

    /**
     * Returns the value of the DbRetailParameters row with the given name and sysParamsId, or null
     * when no row matches or its value is NULL. If several rows match, the first one the cursor
     * yields is used.
     */
    @Override
    public final Object loadStringParam(String name, int id, Continuation<? super String> cont) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT value FROM DbRetailParameters WHERE name=? AND sysParamsId=?",
            2
        );

        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        statement.bindLong(2, (long) id);

        return CoroutinesRoom.execute(
            database,
            false,
            new CancellationSignal(),
            new Callable<String>() {
                @Override
                public final String call() throws Exception {
                    Cursor cursor = DBUtil.query(database, statement, false, null);
                    try {
                        String result = null;

                        if (cursor.moveToFirst()) {
                            if (!cursor.isNull(0)) {
                                result = cursor.getString(0);
                            }
                        }
                        return result;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                }
            },
            cont
        );
    }

    /**
     * Returns all DbRetailParameters rows with the given sysParamsId as entities, in cursor order,
     * or an empty list when none match.
     */
    @Override
    public final Object loadGrids(int id, Continuation<? super List<DbRetailParameters>> cont) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM DbRetailParameters WHERE sysParamsId=?",
            1
        );
        statement.bindLong(1, (long) id);

        CancellationSignal cancellationSignal = new CancellationSignal();

        return CoroutinesRoom.execute(
            database,
            false,
            cancellationSignal,
            new Callable<List<DbRetailParameters>>() {
                @Override
                public final List<DbRetailParameters> call() throws Exception {
                    Cursor cursor = DBUtil.query(database, statement, false, null);
                    try {
                        // Column indexes are looked up by name once, before the loop;
                        // getColumnIndexOrThrow throws IllegalArgumentException if the result
                        // lacks one of them.
                        int idIndex = cursor.getColumnIndexOrThrow("id");
                        int sysParamsIdIndex = cursor.getColumnIndexOrThrow("sysParamsId");
                        int nameIndex = cursor.getColumnIndexOrThrow("name");
                        int valueIndex = cursor.getColumnIndexOrThrow("value");
                        // The list is presized to the row count so it need not grow while rows are
                        // added.
                        List<DbRetailParameters> list = new ArrayList<DbRetailParameters>(cursor.getCount());

                        while (cursor.moveToNext()) {
                            long _id = cursor.getLong(idIndex);
                            int _sysParamsId = cursor.getInt(sysParamsIdIndex);
                            String _name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                            String _value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);

                            list.add(new DbRetailParameters(_id, _sysParamsId, _name, _value));
                        }
                        return list;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                }
            },
            cont
        );
    }

    // Fills each grid's column list; key sets above 999 are loaded in chunks of 999.
    public final void loadColumnsForGrids(LongSparseArray<ArrayList<DbColumn>> gridColumns) {
        if (gridColumns.size() == 0) {
            return;
        }
        // 999 matches SQLite's default limit on bound parameters in one statement. Example: 2,500
        // keys are split into chunks of 999, 999 and 502, and each recursive call takes the direct
        // path below because its map holds at most 999 keys.
        if (gridColumns.size() > 999) {
            LongSparseArray<ArrayList<DbColumn>> tmpMap = new LongSparseArray<ArrayList<DbColumn>>(999);
            int tmpIndex = 0;
            int mapIndex = 0;
            while (mapIndex < gridColumns.size()) {
                // The chunk map holds the caller's own list objects, so columns added while
                // loading a chunk land in the original map's lists.
                tmpMap.put(gridColumns.keyAt(mapIndex), gridColumns.valueAt(mapIndex));
                tmpIndex++;
                if (tmpIndex == 999) {
                    loadColumnsForGrids(tmpMap);
                    tmpMap = new LongSparseArray<ArrayList<DbColumn>>(999);
                    tmpIndex = 0;
                }
                mapIndex++;
            }
            // Sends the final partial chunk; without this step the last 1 to 998 keys would get no
            // columns.
            if (tmpIndex > 0) {
                loadColumnsForGrids(tmpMap);
            }
            return;
        }
        StringBuilder _stringBuilder = ViewInflater.newBuilder(
            "SELECT `id`,`gridId`,`name`,`width`,`alignment`,`type`,`dataType`,`format` FROM `DbColumn` WHERE `gridId` IN ("
        );
        int _inputSize = gridColumns.size();
        // Writes one placeholder per key, separated by commas: three keys give IN (?,?,?).
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }

        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(
            _stringBuilder.toString(),
            0 + _inputSize
        );

        // SQLite parameters are numbered from 1, so the key at index i binds to parameter i + 1,
        // in the same order as the placeholders.
        int _argIndex = 1;
        for (int i = 0; i < gridColumns.size(); i++) {
            _stmt.bindLong(_argIndex, gridColumns.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 rather than throwing when gridId is absent; the method
            // then leaves every list unchanged, and the finally block still closes the cursor.
            int _itemKeyIndex = _cursor.getColumnIndex("gridId");

            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Rows whose gridId has no entry in the map are skipped; a match appends to
                    // that list in place, so the map's lists are the method's output.
                    ArrayList<DbColumn> _tmpRelation = gridColumns.get(_tmpKey, null);
                    if (_tmpRelation != null) {
                        // These reads use fixed positions 0 to 7, which follow the column order
                        // written in the SELECT.
                        long _tmpId = _cursor.getLong(0);
                        long _tmpGridId = _cursor.getLong(1);
                        String _tmpName = _cursor.isNull(2) ? null : _cursor.getString(2);
                        Integer _tmpWidth = _cursor.isNull(3) ? null : _cursor.getInt(3);
                        String _tmpAlignment = _cursor.isNull(4) ? null : _cursor.getString(4);
                        String _tmpType = _cursor.isNull(5) ? null : _cursor.getString(5);
                        String _tmpDataType = _cursor.isNull(6) ? null : _cursor.getString(6);
                        String _tmpFormat = _cursor.isNull(7) ? null : _cursor.getString(7);

                        DbColumn _item_1 = new DbColumn(
                            _tmpId,
                            _tmpGridId,
                            _tmpName,
                            _tmpWidth,
                            _tmpAlignment,
                            _tmpType,
                            _tmpDataType,
                            _tmpFormat
                        );
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Builds each adapter on the same database, so their statements share the transactions opened
     * on it.
     */
    public SystemParamsDaoImpl(HolosDatabase database) {
        this.database = database;

        currencyCodebookInserter = new CurrencyCodebookInsertAdapter(database);

        retailParamsInserter = new RetailParameterInsertAdapter(database);

        systemParamsInserter = new SystemParameterInsertAdapter(database);

        gridDefinitionInserter = new GridDefinitionInsertAdapter(database);

        columnInserter = new DbColumnInsertAdapter(database);

        systemParamsDeleter = new SystemParameterDeleteAdapter(database);

        new CurrencyCodebookDeleteAdapter(database);

        new RetailParameterDeleteAdapter(database);

        new GridDefinitionDeleteAdapter(database);
    }

    /**
     * Deletes the DbSystemParameters row with the given id through the shared delete statement;
     * when no row has that id, nothing is deleted and the call still completes.
     */
    @Override
    public final Object deleteByGridId(int id, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(
            database,
            true,
            new Callable<Unit>() {
                @Override
                public final Unit call() throws Exception {
                    // The acquired statement belongs to the shared adapter and must be handed
                    // back; the outer finally releases it even when the delete or the transaction
                    // fails.
                    SupportSQLiteStatement stmt = systemParamsDeleter.acquire();

                    stmt.bindLong(1, id);
                    database.beginTransaction();
                    try {
                        try {
                            stmt.executeUpdateDelete();
                            // The transaction is marked successful only after the delete returns,
                            // so an exception makes endTransaction roll it back.
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        systemParamsDeleter.release(stmt);
                    }
                }
            },
            cont
        );
    }

    /**
     * Writes all currency rows in one transaction: if any insert throws, none of the rows is kept.
     * A row whose key already exists replaces the stored one.
     */
    @Override
    public final Object insertRows(List<DbCurrencyCodebook> rows, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(
            database,
            true,
            new Callable<Unit>() {
                @Override
                public final Unit call() throws Exception {
                    database.beginTransaction();
                    try {
                        currencyCodebookInserter.insert(rows);
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
            },
            cont
        );
    }

    /**
     * Writes the DbColumn rows as one batch, under the same all-or-nothing rule as insertRows.
     */
    @Override
    public final Object insertColumns(List<DbColumn> columns, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(
            database,
            true,
            new Callable<Unit>() {
                @Override
                public final Unit call() throws Exception {
                    database.beginTransaction();
                    try {
                        columnInserter.insert(columns);
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
            },
            cont
        );
    }

    /**
     * Hands the grid definitions to BatchInsertCallable, which returns the list of new row ids
     * rather than Unit.
     */
    @Override
    public final Object insertGrids(ArrayList grids, Continuation cont) {
        return CoroutinesRoom.execute(
            database,
            true,
            new BatchInsertCallable(this, grids),
            cont
        );
    }

    /**
     * Writes the DbRetailParameters rows as one all-or-nothing batch.
     */
    @Override
    public final Object insertCells(List<DbRetailParameters> cells, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(
            database,
            true,
            new Callable<Unit>() {
                @Override
                public final Unit call() throws Exception {
                    database.beginTransaction();
                    try {
                        retailParamsInserter.insert(cells);
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
            },
            cont
        );
    }

    /**
     * Writes one DbSystemParameters row inside a transaction: it acquires the adapter's shared
     * statement, binds the entity to it and executes the insert.
     */
    @Override
    public final Object insertLayout(DbSystemParameters layout, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(
            database,
            true,
            new Callable<Unit>() {
                @Override
                public final Unit call() throws Exception {
                    database.beginTransaction();
                    try {
                        SystemParameterInsertAdapter inserter = systemParamsInserter;
                        DbSystemParameters value = layout;

                        SupportSQLiteStatement stmt = inserter.acquire();
                        try {
                            inserter.bind(stmt, value);
                            stmt.executeInsert();
                        } finally {
                            // The statement is released in its own finally, before the transaction
                            // ends, so the adapter gets it back even when executeInsert throws.
                            inserter.release(stmt);
                        }
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
            },
            cont
        );
    }

    @Override
    public final Object insertAll(DbSystemParameters record, Continuation<? super Unit> cont) {
        // As Room does for a @Transaction method: all of insertAll's steps run in one transaction.
        return RoomDatabaseKt.withTransaction(database, c -> super.insertAll(record, c), cont);
    }
}
