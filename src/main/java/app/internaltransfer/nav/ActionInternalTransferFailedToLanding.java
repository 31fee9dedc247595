/*
 * Navigation action with a fixed resource id that carries an optional InternalTransferOrder. When
 * navigation asks for arguments, it packs that order into a fresh Bundle under the key "data".
 * Equality, hash and text form look only at the order.
 */
package app.internaltransfer.nav;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder;

import java.io.Serializable;

import app.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ActionInternalTransferFailedToLanding implements NavDirections {
    public final int actionId;
    public final InternalTransferOrder data;

    /**
     * The no-argument form navigates without an order, so "data" is stored as a null entry in the
     * bundle.
     */
    public ActionInternalTransferFailedToLanding() {
        this(null);
    }

    public ActionInternalTransferFailedToLanding(InternalTransferOrder data) {
        this.data = data;
        this.actionId = R.id.action_internalTransferFailedFragment_to_internalTransferLandingFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // These runtime class checks pick the Bundle setter that fits the order type. If the order
        // type were neither Parcelable nor Serializable, the bundle would be returned empty.
        if (Parcelable.class.isAssignableFrom(InternalTransferOrder.class)) {
            bundle.putParcelable("data", this.data);
        } else if (Serializable.class.isAssignableFrom(InternalTransferOrder.class)) {
            bundle.putSerializable("data", (Serializable) (Object) this.data);
        }
        return bundle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionInternalTransferFailedToLanding)) {
            return false;
        }
        ActionInternalTransferFailedToLanding action = (ActionInternalTransferFailedToLanding) other;
        // actionId is left out of the comparison because every instance sets it to the same
        // constant, so only the carried order can differ.
        return Intrinsics.areEqual(this.data, action.data);
    }

    @Override
    public int hashCode() {
        // A null order hashes to 0, which matches equals treating two null orders as equal.
        InternalTransferOrder internalTransferOrder = this.data;
        if (internalTransferOrder == null) {
            return 0;
        }
        return internalTransferOrder.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        InternalTransferOrder internalTransferOrder = this.data;
        return "ActionInternalTransferFailedFragmentToInternalTransferLandingFragment(data=" + internalTransferOrder + ')';
    }
}
