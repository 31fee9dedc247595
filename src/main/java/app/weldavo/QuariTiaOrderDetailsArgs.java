/*
 * Typed navigation arguments for the order details screen, carrying a single GridData order.
 * fromBundle rebuilds them from a Bundle and requires the "quariTiaOrder" entry to be present, of
 * a Parcelable or Serializable type, and non-null. Equality and hash code depend only on that
 * order.
 */
package app.weldavo;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import parcel.ParcelWriter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GridData;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class QuariTiaOrderDetailsArgs implements NavArgs {
    public final GridData quariTiaOrder;

    public QuariTiaOrderDetailsArgs(GridData quariTiaOrdersGridModel) {
        this.quariTiaOrder = quariTiaOrdersGridModel;
    }

    public static final QuariTiaOrderDetailsArgs fromBundle(Bundle bundle) {
        GridData quariTiaOrdersGridModel;
        // A missing entry is rejected outright because the argument has no default value to fall
        // back on.
        if (!ParcelWriter.hasArgument(bundle, "bundle", QuariTiaOrderDetailsArgs.class, "quariTiaOrder")) {
            throw new IllegalArgumentException("Required argument \"quariTiaOrder\" is missing and does not have an android:defaultValue");
        }
        // The type check runs before any read; both accepted kinds read the entry the same way
        // with Bundle.get and a cast, and a GridData that is neither throws
        // UnsupportedOperationException.
        if (!Parcelable.class.isAssignableFrom(GridData.class)) {
            if (!Serializable.class.isAssignableFrom(GridData.class)) {
                throw new UnsupportedOperationException(ParcelWriter.concat(GridData.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            quariTiaOrdersGridModel = (GridData) bundle.get("quariTiaOrder");
        } else {
            quariTiaOrdersGridModel = (GridData) bundle.get("quariTiaOrder");
        }
        // A key that is present but holds null is rejected too, so an instance built here always
        // holds an order.
        if (quariTiaOrdersGridModel != null) {
            return new QuariTiaOrderDetailsArgs(quariTiaOrdersGridModel);
        }
        throw new IllegalArgumentException("Argument \"quariTiaOrder\" is marked as non-null but was passed a null value.");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuariTiaOrderDetailsArgs)) {
            return false;
        }
        QuariTiaOrderDetailsArgs quariTiaOrderDetailsArgs = (QuariTiaOrderDetailsArgs) obj;
        return Intrinsics.areEqual(this.quariTiaOrder, quariTiaOrderDetailsArgs.quariTiaOrder);
    }

    public final int hashCode() {
        return this.quariTiaOrder.hashCode();
    }

    public final String toString() {
        return "QuariTiaOrdersDetailsFragmentArgs(quariTiaOrder=" + this.quariTiaOrder + ")";
    }
}
