/*
 * Describes the navigation action from the order landing screen to the order statistics screen,
 * carrying one QuariTiaOrder. A NavController reads getActionId for the destination and
 * getArguments for the Bundle it hands over. equals and hashCode look only at the carried order,
 * so two actions with equal orders compare equal.
 */
package app.tallavan.landing;

import android.os.Bundle;
import android.os.Parcelable;

import parcel.ParcelWriter;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToQuariTiaOrderStatistics implements NavDirections {

    /**
     * May be null; getArguments, equals, hashCode and toString all accept a null order.
     */
    public final QuariTiaOrder quariTiaOrder;

    public ActionToQuariTiaOrderStatistics(QuariTiaOrder quariTiaOrder) {
        this.quariTiaOrder = quariTiaOrder;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check is on the declared class, not the instance, so it picks the same branch on
        // every call, and Parcelable is tried first.
        if (Parcelable.class.isAssignableFrom(QuariTiaOrder.class)) {
            // The receiving side reads the order back under this same key.
            bundle.putParcelable("quariTiaOrder", quariTiaOrder);
        } else if (Serializable.class.isAssignableFrom(QuariTiaOrder.class)) {
            bundle.putSerializable("quariTiaOrder", (Serializable) (Object) quariTiaOrder);
        } else {
            // Reached only when QuariTiaOrder implements neither interface, and then every call
            // fails the same way.
            throw new UnsupportedOperationException(ParcelWriter.concat(QuariTiaOrder.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_quariTiaOrderLandingFragment_to_quariTiaOrderStatisticsFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToQuariTiaOrderStatistics)) {
            return false;
        }
        ActionToQuariTiaOrderStatistics other = (ActionToQuariTiaOrderStatistics) obj;
        if (Intrinsics.areEqual(quariTiaOrder, other.quariTiaOrder)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null order hashes to 0, which agrees with equals treating two null orders as equal.
        int i2 = 0;
        if (quariTiaOrder != null) {
            i2 = quariTiaOrder.hashCode();
        }
        return i2;
    }

    @Override
    public String toString() {
        return "ActionQuariTiaOrderLandingFragmentToQuariTiaOrderStatisticsFragment(quariTiaOrder=" + ((Object) quariTiaOrder) + ")";
    }
}
