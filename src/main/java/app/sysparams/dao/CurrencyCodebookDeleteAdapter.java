/*
 * Supplies Room with a statement that removes every DbCurrencyCodebook row; Room prepares it once
 * and reuses it through acquire and release.
 */
package app.sysparams.dao;

import androidx.room.SharedSQLiteStatement;

import com.seldedex.holos.data.local.HolosDatabase;

public final class CurrencyCodebookDeleteAdapter extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM DbCurrencyCodebook";
    }

    public CurrencyCodebookDeleteAdapter(HolosDatabase database) {
        super(database);
    }
}
