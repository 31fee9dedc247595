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
     * Only value1 is checked for null, so key and value2 may be stored as null. In i2, bit 4 drops
     * str3 to null and bit 8 drops i to 0; with i2 = 12 both fall back whatever was passed.
     */
    public PaymentConfirmationKeyValue(String str, String str2, String str3, int i, int i2) {
        // bits of i2 mark the trailing arguments that fall back to their defaults
        str3 = (i2 & 4) != 0 ? null : str3;
        i = (i2 & 8) != 0 ? 0 : i;

        Intrinsics.checkNotNullParameter(str2, "value1");
        this.key = str;
        this.value1 = str2;
        this.value2 = str3;
        this.viewType = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentConfirmationKeyValue)) {
            return false;
        }
        PaymentConfirmationKeyValue paymentConfirmationKeyValue = (PaymentConfirmationKeyValue) obj;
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
        String str = this.key;
        String str2 = this.value1;
        String str3 = this.value2;
        int i = this.viewType;
        StringBuilder concatParts = ViewInflater.concatParts("PaymentConfirmationKeyValue(key=", str, ", value1=", str2, ", value2=");
        concatParts.append(str3);
        concatParts.append(", viewType=");
        concatParts.append(i);
        concatParts.append(")");
        return concatParts.toString();
    }
}
