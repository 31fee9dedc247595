/*
 * Holds the single required DomesticOrder argument and rebuilds it from a Bundle. fromBundle
 * checks, in order, that the key is present, that DomesticOrder is Parcelable or Serializable, and
 * that the stored value is non-null. It throws on the first check that fails. equals, hashCode and
 * toString depend only on that one value.
 */
package app.ui.paymentorders;

import android.os.Bundle;
import android.os.Parcelable;

import parcel.ParcelWriter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.DomesticOrder;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class PaymentOrderDetailsFragmentArgs implements NavArgs {
    public final DomesticOrder domesticOrder;

    public static final PaymentOrderDetailsFragmentArgs fromBundle(Bundle bundle) {
        // A missing key throws IllegalArgumentException, because the argument has no default to
        // fall back on.
        if (!ParcelWriter.containsKey(bundle, "bundle", PaymentOrderDetailsFragmentArgs.class, "domesticOrder")) {
            throw new IllegalArgumentException("Required argument \"domesticOrder\" is missing and does not have an android:defaultValue");
        }
        // Checks the class itself, not the stored value, so it fails the same way for every
        // bundle.
        if (!Parcelable.class.isAssignableFrom(DomesticOrder.class)
                && !Serializable.class.isAssignableFrom(DomesticOrder.class)) {
            throw new UnsupportedOperationException(ParcelWriter.concat(DomesticOrder.class.getName(),
                    " must implement Parcelable or Serializable or must be an Enum."));
        }
        // A stored value of another type fails this cast with ClassCastException.
        DomesticOrder domesticOrder = (DomesticOrder) bundle.get("domesticOrder");
        if (domesticOrder == null) {
            throw new IllegalArgumentException("Argument \"domesticOrder\" is marked as non-null but was passed a null value.");
        }
        return new PaymentOrderDetailsFragmentArgs(domesticOrder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentOrderDetailsFragmentArgs)) {
            return false;
        }
        // Two args are equal when their orders are equal by DomesticOrder.equals, and hashCode
        // uses only the same field, which keeps the two consistent.
        return Intrinsics.areEqual(this.domesticOrder, ((PaymentOrderDetailsFragmentArgs) obj).domesticOrder);
    }

    @Override
    public final int hashCode() {
        return this.domesticOrder.hashCode();
    }

    @Override
    public final String toString() {
        return "PaymentOrderDetailsFragmentArgs(domesticOrder=" + this.domesticOrder + ")";
    }

    public PaymentOrderDetailsFragmentArgs(DomesticOrder domesticOrder) {
        this.domesticOrder = domesticOrder;
    }
}
