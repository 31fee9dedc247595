/*
 * Holds the single order argument of the order details screen and rebuilds it from a navigation
 * bundle. fromBundle requires the key quariTiaOrder and accepts the order only if its class is
 * Parcelable or Serializable. equals and hashCode depend on the order alone.
 */
package app.lanvalin;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class QuariTiaOrderDetailsFragmentArgs implements NavArgs {
    public final QuariTiaOrder quariTiaOrder;

    public static final QuariTiaOrderDetailsFragmentArgs fromBundle(Bundle bundle) {
        QuariTiaOrder quariTiaOrder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set so the bundle can restore the app's own QuariTiaOrder
        // type.
        bundle.setClassLoader(QuariTiaOrderDetailsFragmentArgs.class.getClassLoader());
        // A missing key throws IllegalArgumentException, but a key that is present with a null
        // value yields null, so quariTiaOrder can still be null.
        if (bundle.containsKey("quariTiaOrder")) {
            if (Parcelable.class.isAssignableFrom(QuariTiaOrder.class) || Serializable.class.isAssignableFrom(QuariTiaOrder.class)) {
                // bundle.get returns the stored object however it was put, so one cast covers both
                // Parcelable and Serializable storage.
                quariTiaOrder = (QuariTiaOrder) bundle.get("quariTiaOrder");
            } else {
                throw new UnsupportedOperationException(QuariTiaOrder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"quariTiaOrder\" is missing and does not have an android:defaultValue");
        }
        return new QuariTiaOrderDetailsFragmentArgs(quariTiaOrder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuariTiaOrderDetailsFragmentArgs)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.quariTiaOrder, ((QuariTiaOrderDetailsFragmentArgs) obj).quariTiaOrder);
    }

    @Override
    public final int hashCode() {
        QuariTiaOrder order = this.quariTiaOrder;
        // A null order hashes to 0, which agrees with equals treating two null orders as equal.
        if (order == null) {
            return 0;
        }
        return order.hashCode();
    }

    @Override
    public final String toString() {
        return "QuariTiaOrderDetailsFragmentArgs(quariTiaOrder=" + ((Object) this.quariTiaOrder) + ')';
    }

    public QuariTiaOrderDetailsFragmentArgs(QuariTiaOrder quariTiaOrder) {
        this.quariTiaOrder = quariTiaOrder;
    }
}
