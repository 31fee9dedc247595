/*
 * Tells Room how to write a DbCurrencyCodebook row: createQuery gives the SQL, and bind fills its
 * five placeholders from the entity in the same order as the column list.
 */
package app.sysparams.dao;

import app.db.config.DbCurrencyCodebook;

import com.seldedex.holos.data.local.HolosDatabase;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CurrencyCodebookInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        // nullif binds an id of 0 as NULL, which is how Room lets SQLite generate the key of a new
        // row; OR REPLACE overwrites a row that already has the bound key.
        return "INSERT OR REPLACE INTO `DbCurrencyCodebook` (`id`,`sysParamsId`,`currencyCode`,`currencyCodeNumeric`,`currencyName`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        DbCurrencyCodebook value = (DbCurrencyCodebook) o;
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, (long) value.sysParamsId);
        if (value.currencyCode == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.currencyCode);
        }
        if (value.currencyCodeNumeric == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.currencyCodeNumeric);
        }
        if (value.currencyName == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.currencyName);
        }
    }

    public CurrencyCodebookInsertAdapter(HolosDatabase database) {
        super(database);
    }
}
