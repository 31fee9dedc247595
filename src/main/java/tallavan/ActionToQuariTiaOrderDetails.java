/*
 * Navigation action from the order statistics screen to the order details screen, carrying one
 * QuariTiaOrder. getArguments packs the order into a new Bundle: as a Parcelable if its class
 * implements Parcelable, otherwise as a Serializable. It throws UnsupportedOperationException if
 * the class is neither. Equality and hash code depend only on the carried order.
 */
package tallavan;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToQuariTiaOrderDetails implements NavDirections {
    public final QuariTiaOrder quariTiaOrder;

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        Object obj = this.quariTiaOrder;
        // The test is on the declared class, not the value, so every instance takes the same
        // branch. A class that implements both interfaces is stored as Parcelable.
        if (Parcelable.class.isAssignableFrom(QuariTiaOrder.class)) {
            bundle.putParcelable("quariTiaOrder", (Parcelable) obj);
        } else {
            if (!Serializable.class.isAssignableFrom(QuariTiaOrder.class)) {
                throw new UnsupportedOperationException(ParcelWriter.concat(QuariTiaOrder.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            // The key must stay "quariTiaOrder" so the receiving args' fromBundle finds it.
            bundle.putSerializable("quariTiaOrder", (Serializable) obj);
        }
        return bundle;
    }

    public ActionToQuariTiaOrderDetails(QuariTiaOrder quariTiaOrder) {
        this.quariTiaOrder = quariTiaOrder;
    }

    @Override
    public final int getActionId() {
        // This id must match the action defined in the navigation graph resources, or navigating
        // with this direction fails.
        return R.id.action_quariTiaOrderStatisticsFragment_to_quariTiaOrderDetailsFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Intrinsics.areEqual treats two null orders as equal, so two actions without an order
            // compare equal.
            return (obj instanceof ActionToQuariTiaOrderDetails) && Intrinsics.areEqual(this.quariTiaOrder, ((ActionToQuariTiaOrderDetails) obj).quariTiaOrder);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        QuariTiaOrder quariTiaOrder = this.quariTiaOrder;
        if (quariTiaOrder == null) {
            // A null order hashes to 0, which keeps hashCode consistent with equals for two null
            // orders.
            return 0;
        }
        return quariTiaOrder.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionQuariTiaOrderStatisticsFragmentToQuariTiaOrderDetailsFragment(quariTiaOrder=" + this.quariTiaOrder + ")";
    }
}
