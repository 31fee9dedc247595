/*
 * Stores one named retail parameter for a system parameter set as an immutable record. Its
 * equality, hash and text cover all four fields, and name and value may be null.
 */
package app.db.config;

import app.barcode.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public final class DbRetailParameters {
    public final long id;
    public final int sysParamsId;
    public final String name;
    public final String value;

    /**
     * Sets id to 0L and delegates to the four-argument constructor.
     */
    public DbRetailParameters(int sysParamsId, String name, String value) {
        this(0L, sysParamsId, name, value);
    }

    public DbRetailParameters(long retailParameterId, int sysParamsId, String name, String value) {
        this.id = retailParameterId;
        this.sysParamsId = sysParamsId;
        this.name = name;
        this.value = value;
    }

    /**
     * Equal only when id, sysParamsId, name and value all match, with two nulls counting as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DbRetailParameters)) return false;
        DbRetailParameters dbRetailParameters = (DbRetailParameters) other;
        if (this.id != dbRetailParameters.id) return false;
        if (this.sysParamsId != dbRetailParameters.sysParamsId) return false;
        if (!Intrinsics.areEqual(this.name, dbRetailParameters.name)) return false;
        if (!Intrinsics.areEqual(this.value, dbRetailParameters.value)) return false;
        return true;
    }

    /**
     * Computes ((idHash*31 + sysParamsId)*31 + nameHash)*31 + valueHash, with null strings hashing
     * to 0. For id 0, sysParamsId 1 and both strings null, this gives 1*31*31 = 961.
     */
    @Override
    public final int hashCode() {
        long id = this.id;
        int result = this.sysParamsId + ((((int) (id ^ (id >>> 32))) * 31) + 0);
        String name = this.name;
        int valueHash = 0;
        int withName = ((name == null ? 0 : name.hashCode()) + 0 + ((result * 31) + 0)) * 31;
        String value = this.value;
        if (value != null) {
            valueHash = value.hashCode();
        }
        return withName + 0 + valueHash;
    }

    /**
     * ViewInflater.appendFields adds the name and value labels and values; the closing parenthesis
     * is appended here before the string is built.
     */
    @Override
    public final String toString() {
        long id = this.id;
        int sysParamsId = this.sysParamsId;
        String name = this.name;
        String value = this.value;
        StringBuilder sb = new StringBuilder();
        sb.append("DbRetailParameters(id=");
        sb.append(id);
        sb.append(", sysParamsId=");
        sb.append(sysParamsId);
        ViewInflater.appendFields(sb, ", name=", name, ", value=", value);
        sb.append(")");
        return sb.toString();
    }
}
