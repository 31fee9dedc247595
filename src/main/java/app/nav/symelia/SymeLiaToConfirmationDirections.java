/*
 * Carries seven values to the confirmation screen under a fixed action id: an order, its
 * commission data, order packages, two type strings, a domestic flag and a tab index. getArguments
 * writes each value into a new Bundle. For each object type, it checks the declared class at run
 * time to choose between storing the value as Parcelable or as Serializable. equals and hashCode
 * compare all seven fields, so two instances built from equal values are the same step.
 */
package app.nav.symelia;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;

import java.io.Serializable;

import hashing.HashUtils;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation action from the foreign orders list to the confirmation screen. getActionId() gives the action
 * id and getArguments() gives the argument bundle.
 */
public final class SymeLiaToConfirmationDirections implements NavDirections {
    public final PaymentOrderOrder order;
    public final CommissionData commission;
    /**
     * Stored under the key "pkg" rather than under its field name, so the receiving side must read
     * it as "pkg".
     */
    public final GetOrderPackagesV4Response orderPackages;
    public final String authType;
    public final String orderType;
    public final boolean isDomestic;
    /**
     * Passed through unchanged as an int argument; this class places no bounds on it.
     */
    public final int tab;

    public SymeLiaToConfirmationDirections(PaymentOrderOrder order, CommissionData commission, GetOrderPackagesV4Response orderPackages, String authType, String orderType, boolean isDomestic, int tab) {
        this.order = order;
        this.commission = commission;
        this.orderPackages = orderPackages;
        this.authType = authType;
        this.orderType = orderType;
        this.isDomestic = isDomestic;
        this.tab = tab;
    }

    @Override
    public final int getActionId() {
        return R.id.action_symeLiaAndPackagesList_to_dorneVelConfirmationFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        // Parcelable is tried first. The check is on PaymentOrderOrder as a type, not on the
        // value, so it gives the same outcome on every call, and a null order is stored as null
        // under the chosen branch.
        if (Parcelable.class.isAssignableFrom(PaymentOrderOrder.class)) {
            __result.putParcelable("order", this.order);
        } else if (Serializable.class.isAssignableFrom(PaymentOrderOrder.class)) {
            __result.putSerializable("order", (Serializable) (Object) this.order);
        } else {
            // Reached only when the type implements neither interface; the message is built from
            // the class name and fixed text.
            throw new UnsupportedOperationException(ParcelWriter.concat(PaymentOrderOrder.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        if (Parcelable.class.isAssignableFrom(CommissionData.class)) {
            __result.putParcelable("commission", this.commission);
        } else if (Serializable.class.isAssignableFrom(CommissionData.class)) {
            __result.putSerializable("commission", (Serializable) (Object) this.commission);
        } else {
            throw new UnsupportedOperationException(ParcelWriter.concat(CommissionData.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        // The two strings go in as they are, and a null is stored as null.
        __result.putString("authType", this.authType);
        __result.putString("orderType", this.orderType);
        // The same type-level choice as above, so a change to the interfaces of
        // GetOrderPackagesV4Response changes how it is stored.
        if (Parcelable.class.isAssignableFrom(GetOrderPackagesV4Response.class)) {
            __result.putParcelable("pkg", this.orderPackages);
        } else if (Serializable.class.isAssignableFrom(GetOrderPackagesV4Response.class)) {
            __result.putSerializable("pkg", (Serializable) (Object) this.orderPackages);
        } else {
            throw new UnsupportedOperationException(ParcelWriter.concat(GetOrderPackagesV4Response.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        __result.putBoolean("isDomestic", this.isDomestic);
        __result.putInt("tab", this.tab);
        return __result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SymeLiaToConfirmationDirections that = (SymeLiaToConfirmationDirections) object;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, which is why
        // this one check has no separate null test.
        if (!Intrinsics.areEqual(this.order, that.order)) {
            return false;
        }
        if (this.commission == null ? that.commission != null : !Intrinsics.areEqual(this.commission, that.commission)) {
            return false;
        }
        if (this.orderPackages == null ? that.orderPackages != null : !Intrinsics.areEqual(this.orderPackages, that.orderPackages)) {
            return false;
        }
        if (this.authType == null ? that.authType != null : !Intrinsics.areEqual(this.authType, that.authType)) {
            return false;
        }
        if (this.orderType == null ? that.orderType != null : !Intrinsics.areEqual(this.orderType, that.orderType)) {
            return false;
        }
        if (this.isDomestic != that.isDomestic) {
            return false;
        }
        if (this.tab != that.tab) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order order, commission, orderPackages, authType, orderType,
        // isDomestic, tab. Each null counts as 0 and the flag as 1 or 0; for example, all objects
        // null, isDomestic true and tab 2 give 31 * 1 + 2 = 33.
        return (31 * ((31 * ((31 * ((31 * ((31 * ((31 * (this.order != null ? this.order.hashCode() : 0)) + (this.commission != null ? this.commission.hashCode() : 0))) + (this.orderPackages != null ? this.orderPackages.hashCode() : 0))) + (this.authType != null ? this.authType.hashCode() : 0))) + (this.orderType != null ? this.orderType.hashCode() : 0))) + (this.isDomestic ? 1 : 0))) + this.tab;
    }

    @Override
    public final String toString() {
        // The text is assembled by HashUtils.appendAndBuild from the builder, the tab value and
        // the closing parenthesis, and the packages appear under the label "pkg".
        return HashUtils.appendAndBuild(new StringBuilder()
                .append("ActionSymeLiaAndPackagesListToDorneVelConfirmationFragment(order=").append(this.order)
                .append(", commission=").append(this.commission).append(", pkg=").append(this.orderPackages)
                .append(", authType=").append(this.authType).append(", orderType=").append(this.orderType)
                .append(", isDomestic=").append(this.isDomestic).append(", tab="), this.tab, ")");
    }
}
