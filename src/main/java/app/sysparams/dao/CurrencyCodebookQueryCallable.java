/*
 * Reads every row of a prepared DbCurrencyCodebook query into a list of entities. It looks up the
 * five column indexes by name and maps each row in cursor order, turning NULL text columns into
 * null fields. It returns an empty list when no row matches.
 */
package app.sysparams.dao;

import android.database.Cursor;


import androidx.room.util.DBUtil;
import app.db.config.DbCurrencyCodebook;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public final class CurrencyCodebookQueryCallable implements Callable {

    public final RoomSQLiteQuery query;

    public final SystemParamsDaoImpl dao;

    public CurrencyCodebookQueryCallable(SystemParamsDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The false argument tells DBUtil not to copy the cursor, so rows are read straight from
        // it.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // getColumnIndexOrThrow fails the call if the query result lacks any of these columns.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int sysParamsIdIndex = cursor.getColumnIndexOrThrow("sysParamsId");
            int currencyCodeIndex = cursor.getColumnIndexOrThrow("currencyCode");
            int currencyCodeNumericIndex = cursor.getColumnIndexOrThrow("currencyCodeNumeric");
            int currencyNameIndex = cursor.getColumnIndexOrThrow("currencyName");

            List<DbCurrencyCodebook> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                int sysParamsId = cursor.getInt(sysParamsIdIndex);

                String currencyCode = cursor.isNull(currencyCodeIndex)
                    ? null
                    : cursor.getString(currencyCodeIndex);

                String currencyCodeNumeric = cursor.isNull(currencyCodeNumericIndex)
                    ? null
                    : cursor.getString(currencyCodeNumericIndex);

                String currencyName = cursor.isNull(currencyNameIndex)
                    ? null
                    : cursor.getString(currencyNameIndex);

                list.add(
                    new DbCurrencyCodebook(
                        id,
                        sysParamsId,
                        currencyCode,
                        currencyCodeNumeric,
                        currencyName
                    )
                );
            }
            return list;
        } finally {
            // The cursor is closed and the query released even when mapping throws; after release
            // the query goes back to Room's pool, so the callable must not be run twice.
            cursor.close();
            query.release();
        }
    }
}
