package payment.confirmation3;

import app.barcode.ViewInflater;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentConfirmationKeyValue {
    public final String key;
    public final String value1;
    public final String value2;
    public final int viewType;

    /**
     * Only value1 is checked for null, so key and value2 may be stored as null. In defaultsMask, bit 4 drops
     * value2 to null and bit 8 drops viewType to 0; with defaultsMask = 12 both fall back whatever was passed.
     */
    public PaymentConfirmationKeyValue(String key, String value1, String value2, int viewType, int defaultsMask) {
        // bits of defaultsMask mark the trailing arguments that fall back to their defaults
        value2 = (defaultsMask & 4) != 0 ? null : value2;
        viewType = (defaultsMask & 8) != 0 ? 0 : viewType;

        Intrinsics.checkNotNullParameter(value1, "value1");
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
        this.viewType = viewType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentConfirmationKeyValue)) {
            return false;
        }
        PaymentConfirmationKeyValue paymentConfirmationKeyValue = (PaymentConfirmationKeyValue) other;
        // Compares all four fields, matching the fields hashCode mixes, so equal objects hash
        // alike.
        return Intrinsics.areEqual(this.key, paymentConfirmationKeyValue.key) && Intrinsics.areEqual(this.value1, paymentConfirmationKeyValue.value1) && Intrinsics.areEqual(this.value2, paymentConfirmationKeyValue.value2) && this.viewType == paymentConfirmationKeyValue.viewType;
    }

    @Override
    public final int hashCode() {
        // Folds key, value1, value2 and viewType with the multiplier 31, in the same field order
        // as equals. A null value2 adds 0 before the final multiply.
        return ((HashUtils.hash(this.value1, (this.key == null ? 0 : this.key.hashCode()) * 31, 31) + (this.value2 == null ? 0 : this.value2.hashCode())) * 31) + this.viewType;
    }

    @Override
    public final String toString() {
        StringBuilder concatParts = ViewInflater.concatParts("PaymentConfirmationKeyValue(key=", this.key, ", value1=", this.value1, ", value2=");
        concatParts.append(this.value2);
        concatParts.append(", viewType=");
        concatParts.append(this.viewType);
        concatParts.append(")");
        return concatParts.toString();
    }
}
