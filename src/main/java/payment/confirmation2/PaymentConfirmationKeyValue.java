package payment.confirmation2;

import app.barcode.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtils;

/**
 * Value type of a key and two texts, with equality and hash over all three fields, so two
 * instances with equal fields are interchangeable in sets and maps.
 */
public final class PaymentConfirmationKeyValue {

    public final String key;
    public final String value;
    public final String value2;

    /**
     * Always throws, so instances come only from the three-argument constructor.
     */
    public PaymentConfirmationKeyValue() {
        throw null;
    }

    public PaymentConfirmationKeyValue(String str, String str2, String str3) {
        this.key = str;
        this.value = str2;
        this.value2 = str3;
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
        if (!Intrinsics.areEqual(this.key, paymentConfirmationKeyValue.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, paymentConfirmationKeyValue.value)) {
            return false;
        }
        return Intrinsics.areEqual(this.value2, paymentConfirmationKeyValue.value2);
    }

    @Override
    public final String toString() {
        String str = this.key;
        String str2 = this.value;
        String str3 = this.value2;
        // Output looks like PaymentConfirmationKeyValue(key=k, value=v, value2=w); a null field
        // prints as null.
        StringBuilder builder = ViewInflater.newBuilder("PaymentConfirmationKeyValue(key=", str, ", value=", str2, ", value2=");
        return HashUtils.appendToString(builder, str3, ")");
    }

    @Override
    public final int hashCode() {
        // A null key, value or value2 adds 0.
        int hashCode = (this.key == null ? 0 : this.key.hashCode()) * 31;
        String str = this.value;
        int iHashCode = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.value2;
        return iHashCode + (str2 != null ? str2.hashCode() : 0);
    }
}
