/*
 * Immutable triple of nullable strings, a key with two values, compared, hashed and printed over
 * all three fields. equals and hashCode use the same fields in the same way, so equal objects
 * always hash alike.
 */
package payment.confirmation2;

import app.barcode.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtils;

public final class PaymentConfirmationKeyValue {

    public final String key;
    public final String value;
    public final String value2;

    public PaymentConfirmationKeyValue() {
        throw null;
    }

    public PaymentConfirmationKeyValue(String key, String value, String value2) {
        this.key = key;
        this.value = value;
        this.value2 = value2;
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
        // Intrinsics.areEqual is null-safe, so two null fields count as equal.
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
        StringBuilder builder = ViewInflater.newBuilder("PaymentConfirmationKeyValue(key=", this.key, ", value=", this.value, ", value2=");
        return HashUtils.appendToString(builder, this.value2, ")");
    }

    @Override
    public final int hashCode() {
        // A null key, value or value2 adds 0.
        int keyHash = (this.key == null ? 0 : this.key.hashCode()) * 31;
        // Computes (h(key)·31 + h(value))·31 + h(value2); for key "a" (hash 97) with both values
        // null this gives 97·31·31 = 93217.
        int valueHash = (keyHash + (this.value == null ? 0 : this.value.hashCode())) * 31;
        return valueHash + (this.value2 != null ? this.value2.hashCode() : 0);
    }
}
