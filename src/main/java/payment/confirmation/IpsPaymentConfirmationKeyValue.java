/*
 * A key/value row for a payment confirmation screen, with editable and info flags and value-based
 * equals, hashCode and toString. A bit mask in the constructor can force either flag to false,
 * while viewType is always 0 and secondaryValue is always null.
 */
package payment.confirmation;

import kotlin.jvm.internal.Intrinsics;

public final class IpsPaymentConfirmationKeyValue {

    public final int viewType;
    public final String key;
    /**
     * The only mutable field. Changing it alters equals and hashCode, so a row should not be
     * changed while it is held in a hash-based collection.
     */
    public String value;
    public final String secondaryValue;
    public final boolean editable, info;

    public IpsPaymentConfirmationKeyValue(String key, String value, boolean editable,
            boolean info, int mask) {
        // set bits in mask replace the given editable and info with their defaults
        if ((mask & 0x8) != 0) {
            editable = false;
        }

        if ((mask & 0x10) != 0) {
            info = false;
        }

        this.viewType = 0;
        this.key = key;
        this.value = value;
        this.secondaryValue = null;
        this.editable = editable;
        this.info = info;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof IpsPaymentConfirmationKeyValue)) {
            return false;
        }

        IpsPaymentConfirmationKeyValue otherRow =
                (IpsPaymentConfirmationKeyValue) other;

        // Intrinsics.areEqual treats two nulls as equal, so null keys or values compare without
        // error.
        if (!Intrinsics.areEqual(this.key, otherRow.key)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.value, otherRow.value)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.secondaryValue, otherRow.secondaryValue)) {
            return false;
        }

        if (this.editable != otherRow.editable) {
            return false;
        }

        if (this.info != otherRow.info) {
            return false;
        }

        return this.viewType == otherRow.viewType;
    }

    public final int hashCode() {
        // A standard 31-multiplier chain over key, value, secondaryValue, the two flags as 1 or 0,
        // and viewType. Key and value must be non-null here, since their hashCode is called
        // directly, while a null secondaryValue counts as 0.
        int fieldsHash = ((((0 * 31 + key.hashCode()) * 31 + value.hashCode()) * 31)
                + (secondaryValue == null ? 0 : secondaryValue.hashCode())) * 31;

        int editableBit = this.editable != false ? 1 : 0;
        int withEditableHash = (fieldsHash + editableBit) * 31;

        int infoBit = this.info != false ? 1 : 0;
        return ((withEditableHash + infoBit) * 31) + viewType;
    }

    public final String toString() {
        String key = this.key;
        String value = this.value;
        String secondaryValue = this.secondaryValue;
        boolean editable = this.editable;
        boolean info = this.info;
        int viewType = this.viewType;

        StringBuilder stringBuilder = (new StringBuilder("IpsPaymentConfirmationKeyValue(key="))
                .append(key).append(", value=").append(value).append(", value2=")
                .append(secondaryValue).append(", editable=").append(editable).append
                        (", info=").append(info).append(", viewType=").append(viewType).append(")");
        return stringBuilder.toString();
    }
}
