/*
 * Holds the optional QuariTiaOrder argument of the order landing screen and rebuilds it from a
 * navigation Bundle. fromBundle reads the value under the "quariTiaOrder" key, falls back to null
 * when the key is absent, and wraps the result in a new instance. equals, hashCode and toString
 * depend only on that order.
 */
package app.tallavan.landing;

import android.os.Bundle;
import android.os.Parcelable;

import parcel.ParcelWriter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class QuariTiaOrderLandingFragmentArgs implements NavArgs {

    public final QuariTiaOrder quariTiaOrder;

    public QuariTiaOrderLandingFragmentArgs() {
        // The no-argument form yields a null order, the same result fromBundle gives for a Bundle
        // without the key.
        this(null);
    }

    public static QuariTiaOrderLandingFragmentArgs fromBundle(Bundle bundle) {
        QuariTiaOrder quariTiaOrder;
        // When hasArgument reports the key as absent, the order defaults to null rather than
        // failing, so the argument is optional.
        if (ParcelWriter.hasArgument(bundle, "bundle", QuariTiaOrderLandingFragmentArgs.class, "quariTiaOrder")) {
            // This depends only on the QuariTiaOrder type, so the result is the same on
            // every call.
            if (Parcelable.class.isAssignableFrom(QuariTiaOrder.class) || Serializable.class.isAssignableFrom(QuariTiaOrder.class)) {
                // If some other type was stored under the key, this cast throws
                // ClassCastException; a key stored with a null value also yields a null order.
                quariTiaOrder = (QuariTiaOrder) bundle.get("quariTiaOrder");
            } else {
                throw new UnsupportedOperationException(ParcelWriter.concat(QuariTiaOrder.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            quariTiaOrder = null;
        }
        return new QuariTiaOrderLandingFragmentArgs(quariTiaOrder);
    }

    public QuariTiaOrderLandingFragmentArgs(QuariTiaOrder quariTiaOrder) {
        this.quariTiaOrder = quariTiaOrder;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuariTiaOrderLandingFragmentArgs)) {
            return false;
        }
        QuariTiaOrderLandingFragmentArgs other = (QuariTiaOrderLandingFragmentArgs) obj;
        if (Intrinsics.areEqual(quariTiaOrder, other.quariTiaOrder)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i2 = 0;
        // A null order gives 0, which agrees with equals treating two null orders as equal.
        if (quariTiaOrder != null) {
            i2 = quariTiaOrder.hashCode();
        }
        return i2;
    }

    @Override
    public String toString() {
        return "QuariTiaOrderLandingFragmentArgs(quariTiaOrder=" + ((Object) quariTiaOrder) + ")";
    }
}
