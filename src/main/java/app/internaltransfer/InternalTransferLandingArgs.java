/*
 * Carries the optional transfer order that is handed to the internal transfer landing screen as a
 * navigation argument, and rebuilds it from a Bundle entry under the key "data". fromBundle yields
 * a null order when that key is absent. Equality, hash and text form all come from that single
 * order, so two args that both have a null order are equal.
 */
package app.internaltransfer;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.navigation.NavArgs;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder;
import parcel.ParcelWriter;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class InternalTransferLandingArgs implements NavArgs {

    public final InternalTransferOrder order;

    public InternalTransferLandingArgs(InternalTransferOrder order) {
        this.order = order;
    }

    /**
     * Builds args with no order, which is the same result fromBundle gives for a bundle without
     * "data".
     */
    public InternalTransferLandingArgs() {
        this(null);
    }

    public static final InternalTransferLandingArgs fromBundle(Bundle bundle) {
        InternalTransferOrder order;
        if (ParcelWriter.containsKey(bundle, "bundle", InternalTransferLandingArgs.class, "data")) {
            // The type check guards the cast: the value can only be read back if the order type is
            // Parcelable or Serializable, and any other type throws here.
            if (Parcelable.class.isAssignableFrom(InternalTransferOrder.class) || Serializable.class.isAssignableFrom(InternalTransferOrder.class)) {
                order = (InternalTransferOrder) bundle.get("data");
            } else {
                throw new UnsupportedOperationException(ParcelWriter.concat(InternalTransferOrder.class.getName(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            order = null;
        }
        return new InternalTransferLandingArgs(order);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternalTransferLandingArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.order, ((InternalTransferLandingArgs) obj).order);
    }

    @Override
    public final int hashCode() {
        InternalTransferOrder internalTransferOrder = this.order;
        if (internalTransferOrder == null) {
            // A null order hashes to 0, which agrees with equals treating two null orders as
            // equal.
            return 0;
        }
        return internalTransferOrder.hashCode();
    }

    @Override
    public final String toString() {
        return "InternalTransferLandingFragmentArgs(data=" + this.order + ")";
    }
}
