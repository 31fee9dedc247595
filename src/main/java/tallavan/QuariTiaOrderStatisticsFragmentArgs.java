/*
 * Reads the statistics screen's one required argument, a QuariTiaOrder, back from a navigation
 * Bundle. fromBundle first requires the quariTiaOrder key, then requires the class to be
 * Parcelable or Serializable, and finally casts whatever value is stored under that key. Equality,
 * hash code and toString depend only on the order.
 */
package tallavan;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class QuariTiaOrderStatisticsFragmentArgs implements NavArgs {
    public final QuariTiaOrder quariTiaOrder;

    public static final QuariTiaOrderStatisticsFragmentArgs fromBundle(Bundle bundle) {
        if (!ParcelWriter.containsArgument(bundle, "bundle", QuariTiaOrderStatisticsFragmentArgs.class, "quariTiaOrder")) {
            // A Bundle without this key always fails here, because the argument has no default to
            // fall back on.
            throw new IllegalArgumentException("Required argument \"quariTiaOrder\" is missing and does not have an android:defaultValue");
        }
        // This is checked on the class, not the stored value, so it depends only on
        // QuariTiaOrder's declared type.
        if (!Parcelable.class.isAssignableFrom(QuariTiaOrder.class) && !Serializable.class.isAssignableFrom(QuariTiaOrder.class)) {
            throw new UnsupportedOperationException(ParcelWriter.concat(QuariTiaOrder.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        // bundle.get returns the value however it was stored, Parcelable or Serializable. A stored
        // null becomes a null order, and a value of another type fails the cast with
        // ClassCastException.
        return new QuariTiaOrderStatisticsFragmentArgs((QuariTiaOrder) bundle.get("quariTiaOrder"));
    }

    public QuariTiaOrderStatisticsFragmentArgs(QuariTiaOrder quariTiaOrder) {
        this.quariTiaOrder = quariTiaOrder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two args objects with null orders compare equal, because Intrinsics.areEqual accepts
            // two nulls.
            return (obj instanceof QuariTiaOrderStatisticsFragmentArgs) && Intrinsics.areEqual(this.quariTiaOrder, ((QuariTiaOrderStatisticsFragmentArgs) obj).quariTiaOrder);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        QuariTiaOrder quariTiaOrder = this.quariTiaOrder;
        if (quariTiaOrder == null) {
            // A null order hashes to 0, consistent with equals treating two null orders as equal.
            return 0;
        }
        return quariTiaOrder.hashCode();
    }

    @Override
    public final String toString() {
        return "QuariTiaOrderStatisticsFragmentArgs(quariTiaOrder=" + this.quariTiaOrder + ")";
    }
}
