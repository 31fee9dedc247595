/*
 * Carries an order, its commission response and two strings as a navigation action from the order
 * details screen to the confirmation screen. The navigation library reads getActionId() to pick
 * the destination and getArguments() to build the bundle handed to it. equals, hashCode and
 * toString make two actions with the same four values interchangeable.
 */
package app.lanvalin;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCommissionForOrderSendingV4Response;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation action to the confirmation screen. getArguments() stores each field under its own name as the
 * bundle key.
 */
public final class ActionToQuariTiaOrderConfirmation implements NavDirections {
    /**
     * All four fields are set once in the constructor and may be null, and every method here copes
     * with a null in any of them.
     */
    public final String appType;
    public final String authType;
    public final GetCommissionForOrderSendingV4Response commissionResponse;
    public final QuariTiaOrder order;

    @Override
    public final int getActionId() {
        return R.id.action_quariTiaOrderDetailsFragment_to_quariTiaOrderConfirmationFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToQuariTiaOrderConfirmation)) {
            return false;
        }
        ActionToQuariTiaOrderConfirmation actionToQuariTiaOrderConfirmation = (ActionToQuariTiaOrderConfirmation) obj;
        // Intrinsics.areEqual is null-safe, so two actions whose fields are both null still match
        // on that field, and a difference in any one of the four returns false.
        if (!Intrinsics.areEqual(this.order, actionToQuariTiaOrderConfirmation.order) || !Intrinsics.areEqual(this.commissionResponse, actionToQuariTiaOrderConfirmation.commissionResponse) || !Intrinsics.areEqual(this.authType, actionToQuariTiaOrderConfirmation.authType) || !Intrinsics.areEqual(this.appType, actionToQuariTiaOrderConfirmation.appType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        QuariTiaOrder quariTiaOrder = this.order;
        int i = 0;
        // This is a 31-multiplier fold over order, commissionResponse, authType and appType, with
        // null counting as 0. For example, an order hash of 1 with the rest null gives
        // ((1*31+0)*31+0)*31+0 = 29791, and all nulls give 0.
        int orderPart = (quariTiaOrder == null ? 0 : quariTiaOrder.hashCode()) * 31;
        GetCommissionForOrderSendingV4Response commission = this.commissionResponse;
        int withCommission = (orderPart + (commission == null ? 0 : commission.hashCode())) * 31;
        String auth = this.authType;
        int withAuthType = (withCommission + (auth == null ? 0 : auth.hashCode())) * 31;
        String app = this.appType;
        if (app != null) {
            i = app.hashCode();
        }
        return withAuthType + i;
    }

    @Override
    public final String toString() {
        return "ActionQuariTiaOrderDetailsFragmentToQuariTiaOrderConfirmationFragment(quariTiaOrder=" + ((Object) this.order) + ", commissionResponse=" + ((Object) this.commissionResponse) + ", authType=" + this.authType + ", appType=" + this.appType + ')';
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The type checks are on fixed classes, so every call takes the same branch. Parcelable is
        // preferred over Serializable, and a class that is neither makes the method throw
        // UnsupportedOperationException with no bundle returned.
        if (Parcelable.class.isAssignableFrom(QuariTiaOrder.class)) {
            // The key is the string quariTiaOrder rather than the field name order, and it is the
            // same key that QuariTiaOrderDetailsFragmentArgs.fromBundle reads.
            bundle.putParcelable("quariTiaOrder", this.order);
        } else {
            if (Serializable.class.isAssignableFrom(QuariTiaOrder.class)) {
                bundle.putSerializable("quariTiaOrder", (Serializable) (Object) this.order);
            } else {
                throw new UnsupportedOperationException(QuariTiaOrder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (Parcelable.class.isAssignableFrom(GetCommissionForOrderSendingV4Response.class)) {
            bundle.putParcelable("commissionResponse", this.commissionResponse);
        } else {
            if (Serializable.class.isAssignableFrom(GetCommissionForOrderSendingV4Response.class)) {
                bundle.putSerializable("commissionResponse", (Serializable) (Object) this.commissionResponse);
            } else {
                throw new UnsupportedOperationException(GetCommissionForOrderSendingV4Response.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // A null string is still stored under its key, so the authType and appType keys are always
        // present in the bundle.
        bundle.putString("authType", this.authType);
        bundle.putString("appType", this.appType);
        return bundle;
    }

    public ActionToQuariTiaOrderConfirmation(QuariTiaOrder quariTiaOrder, GetCommissionForOrderSendingV4Response commissionResponse, String authType, String appType) {
        this.order = quariTiaOrder;
        this.commissionResponse = commissionResponse;
        this.authType = authType;
        this.appType = appType;
    }
}
