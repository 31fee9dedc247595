/*
 * An immutable key with one required value, an optional second value and an integer view type,
 * compared and hashed by all four fields.
 */
package app.payments2;

import app.barcode.ViewInflater;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * toString labels instances QuariTiaConfirmationKeyValue, not the class name.
 */
public final class QuariTiaKeyValue {

    public final String key;

    public final String value1;

    public final String value2;
    public final int viewType;

    @Override
    public final String toString() {
        StringBuilder startBuilder = ViewInflater.startBuilder("QuariTiaConfirmationKeyValue(key=", this.key, ", value1=", this.value1, ", value2=");
        startBuilder.append(this.value2);
        startBuilder.append(", viewType=");
        startBuilder.append(this.viewType);
        startBuilder.append(")");
        return startBuilder.toString();
    }

    /**
     * Flags 12 set both default bits, so value2 ends null and viewType 0.
     */
    public QuariTiaKeyValue(String key, String value1) {
        this(key, value1, null, 0, 12);
    }

    /**
     * Flags 8 keeps the given value2 but forces viewType to 0; e.g. ("k", "a", "b") gives value2
     * "b" and viewType 0.
     */
    public QuariTiaKeyValue(String key, String value1, String value2) {
        this(key, value1, value2, 0, 8);
    }

    /**
     * Flags 0 keeps every passed value.
     */
    public QuariTiaKeyValue(String key, String value1, String value2, int viewType) {
        this(key, value1, value2, viewType, 0);
    }

    // Bits 4 and 8 of flags select the defaults for value2 and viewType.
    public QuariTiaKeyValue(String key, String value1, String value2, int viewType, int flags) {
        // Flags override the passed values. With flags 12, value2 is null and viewType is 0
        // whatever value2 and viewType were.
        if ((flags & 4) != 0) {
            value2 = null;
        }
        if ((flags & 8) != 0) {
            viewType = 0;
        }
        // Only value1 is checked for null; key is stored unchecked, though hashCode calls
        // key.hashCode() and throws on a null key.
        Intrinsics.checkNotNullParameter(value1, "value1");
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
        this.viewType = viewType;
    }

    @Override
    public final int hashCode() {
        // The key's hash times 31 is combined with value1 through HashUtils.combineHash, then
        // value2's hash (0 when null) is added, the sum multiplied by 31 and viewType added.
        int combineHash = HashUtils.combineHash(this.value1, this.key.hashCode() * 31, 31);
        String value2 = this.value2;
        return ((combineHash + (value2 == null ? 0 : value2.hashCode())) * 31) + this.viewType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof QuariTiaKeyValue)) {
                return false;
            }
            QuariTiaKeyValue quariTiaKeyValue = (QuariTiaKeyValue) other;
            // Instances differing only in viewType are unequal.
            if (!Intrinsics.areEqual(this.key, quariTiaKeyValue.key) || !Intrinsics.areEqual(this.value1, quariTiaKeyValue.value1) || !Intrinsics.areEqual(this.value2, quariTiaKeyValue.value2) || this.viewType != quariTiaKeyValue.viewType) {
                return false;
            }
        }
        return true;
    }
}
