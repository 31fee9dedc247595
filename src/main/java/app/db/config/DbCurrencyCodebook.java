/*
 * Holds one currency codebook row as an immutable value, with equality, hashing and text output
 * over all five fields; any of the three strings may be null.
 */
package app.db.config;

import app.barcode.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public final class DbCurrencyCodebook {
    public final long id;
    public final int sysParamsId;
    public final String currencyCode;
    public final String currencyCodeNumeric;
    public final String currencyName;

    public DbCurrencyCodebook(long id, int sysParamsId, String currencyCode, String currencyCodeNumeric, String currencyName) {
        this.id = id;
        this.sysParamsId = sysParamsId;
        this.currencyCode = currencyCode;
        this.currencyCodeNumeric = currencyCodeNumeric;
        this.currencyName = currencyName;
    }

    /**
     * Two rows are equal only when id, sysParamsId and all three strings match, and two null
     * strings count as equal through Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DbCurrencyCodebook)) return false;
        DbCurrencyCodebook dbCurrencyCodebook = (DbCurrencyCodebook) other;
        if (this.id != dbCurrencyCodebook.id) return false;
        if (this.sysParamsId != dbCurrencyCodebook.sysParamsId) return false;
        if (!Intrinsics.areEqual(this.currencyCode, dbCurrencyCodebook.currencyCode)) return false;
        if (!Intrinsics.areEqual(this.currencyCodeNumeric, dbCurrencyCodebook.currencyCodeNumeric)) return false;
        return Intrinsics.areEqual(this.currencyName, dbCurrencyCodebook.currencyName);
    }

    /**
     * Folds the same five fields as equals with multiplier 31, reducing id to (id ^ id >>> 32) and
     * counting null strings as 0; the + 0 terms add nothing. For id 1, sysParamsId 2 and all
     * strings null: 1*31 + 2 = 33, then 33*31 = 1023, 1023*31 = 31713, and 31713*31 = 983103.
     */
    @Override
    public final int hashCode() {
        long id = this.id;
        int result = this.sysParamsId + ((((int) (id ^ (id >>> 32))) * 31) + 0);
        String code = this.currencyCode;
        int nameHash = 0;
        int withCode = ((code == null ? 0 : code.hashCode()) + 0 + ((result * 31) + 0)) * 31;
        String numeric = this.currencyCodeNumeric;
        int withNumeric = (withCode + (numeric == null ? 0 : numeric.hashCode()) + 0) * 31;
        String name = this.currencyName;
        if (name != null) {
            nameHash = name.hashCode();
        }
        return withNumeric + 0 + nameHash;
    }

    /**
     * Appends id and sysParamsId directly, then passes the string labels, their values and the
     * closing parenthesis to ViewInflater helpers.
     */
    @Override
    public final String toString() {
        long id = this.id;
        int sysParamsId = this.sysParamsId;
        String code = this.currencyCode;
        String numeric = this.currencyCodeNumeric;
        String name = this.currencyName;
        StringBuilder sb = new StringBuilder();
        sb.append("DbCurrencyCodebook(id=");
        sb.append(id);
        sb.append(", sysParamsId=");
        sb.append(sysParamsId);
        ViewInflater.appendFields(sb, ", currencyCode=", code, ", currencyCodeNumeric=", numeric);
        return ViewInflater.appendFieldAndBuild(sb, ", currencyName=", name, ")");
    }
}
