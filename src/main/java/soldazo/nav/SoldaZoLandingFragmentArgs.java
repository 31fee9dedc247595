/*
 * Holds the single optional argument of the landing screen, an order envelope, and rebuilds it
 * from a Bundle. A missing key and a stored null both give a null envelope, so every caller has to
 * handle null.
 */
package soldazo.nav;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.orderEnvelope.SoldaZoOrderEnvelope;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class SoldaZoLandingFragmentArgs implements NavArgs {
    public final SoldaZoOrderEnvelope orderEnvelope;

    public SoldaZoLandingFragmentArgs() {
        this(null);
    }

    public static final SoldaZoLandingFragmentArgs fromBundle(Bundle bundle) {
        SoldaZoOrderEnvelope orderEnvelope;
        // Setting the class loader first lets the Bundle unpack the app's own envelope class when
        // get is called.
        bundle.setClassLoader(SoldaZoLandingFragmentArgs.class.getClassLoader());
        if(bundle.containsKey("orderEnvelope")) {
            // Runs only when the key exists; it fails with UnsupportedOperationException unless
            // the envelope type is Parcelable or Serializable, the two forms in which a Bundle can
            // hold it.
            if(!Parcelable.class.isAssignableFrom(SoldaZoOrderEnvelope.class) && !Serializable.class.isAssignableFrom(SoldaZoOrderEnvelope.class)) {
                throw new UnsupportedOperationException(SoldaZoOrderEnvelope.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            orderEnvelope = (SoldaZoOrderEnvelope)bundle.get("orderEnvelope");
        } else {
            orderEnvelope = null;
        }

        return new SoldaZoLandingFragmentArgs(orderEnvelope);
    }

    public SoldaZoLandingFragmentArgs(final SoldaZoOrderEnvelope orderEnvelope) {
        this.orderEnvelope = orderEnvelope;
    }

    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof SoldaZoLandingFragmentArgs)) {
            return false;
        } else {
            SoldaZoLandingFragmentArgs that = (SoldaZoLandingFragmentArgs)other;
            return !kotlin.jvm.internal.Intrinsics.areEqual(this.orderEnvelope, that.orderEnvelope)?false:true;
        }
    }

    public final int hashCode() {
        SoldaZoOrderEnvelope orderEnvelope = this.orderEnvelope;
        // A null envelope hashes to 0, which matches equals treating two null envelopes as equal.
        return orderEnvelope == null?0:orderEnvelope.hashCode();
    }

    public final String toString() {
        SoldaZoOrderEnvelope orderEnvelope = this.orderEnvelope;
        return "SoldaZoLandingFragmentArgs(orderEnvelope=" + orderEnvelope + ")";
    }
}
