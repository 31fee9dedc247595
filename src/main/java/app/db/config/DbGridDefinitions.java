/*
 * Describes a named grid definition whose identity is id, sysParamsId and name. The columns list
 * is carried along but plays no part in equals, hashCode or toString.
 */
package app.db.config;

import app.barcode.ViewInflater;

import com.seldedex.holos.data.local.entity.DbColumn;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class DbGridDefinitions {
    public long id;
    public final int sysParamsId;
    public final String name;
    public List<DbColumn> columns;

    /**
     * Arguments come in the order sysParamsId, id, name, which differs from the field order. A
     * null name throws at once, and columns starts as Kotlin's EmptyList, which must be replaced
     * rather than added to.
     */
    public DbGridDefinitions(int sysParamsId, long id, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.sysParamsId = sysParamsId;
        this.name = name;
        this.columns = EmptyList.INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DbGridDefinitions)) {
            return false;
        }
        DbGridDefinitions dbGridDefinitions = (DbGridDefinitions) other;
        if (this.id != dbGridDefinitions.id) return false;
        if (this.sysParamsId != dbGridDefinitions.sysParamsId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, dbGridDefinitions.name)) return false;
        return true;
    }

    /**
     * Computes (idHash * 31 + sysParamsId) * 31 + the name's hash. Because id is mutable, changing
     * it after the object is stored in a hash-based collection changes its hash.
     */
    @Override
    public final int hashCode() {
        long id = this.id;
        return this.name.hashCode() + ((((int) (id ^ (id >>> 32))) * 31) + this.sysParamsId) * 31;
    }

    @Override
    public final String toString() {
        long id = this.id;
        int sysParamsId = this.sysParamsId;
        String name = this.name;
        StringBuilder sb = new StringBuilder();
        sb.append("DbGridDefinitions(id=");
        sb.append(id);
        sb.append(", sysParamsId=");
        sb.append(sysParamsId);
        return ViewInflater.appendFieldAndBuild(sb, ", name=", name, ")");
    }
}
