/*
 * Carries the order, its commission response and two type strings into the order confirmation
 * screen and restores them from a navigation bundle. fromBundle reads the two object values with
 * Bundle.get and a cast, after checking that their classes can be stored in a bundle, and reads
 * the two strings with getString; any absent key stops it with an exception. equals, hashCode and
 * toString treat the four fields by value, with null allowed in each.
 */
package app.tallavan.ui;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCommissionForOrderSendingV4Response;

import java.io.Serializable;

import androidx.navigation.NavArgs;

/**
 * Transfers the data to the payment confirmation screen.
 */
public final class QuariTiaOrderConfirmationFragmentArgs implements NavArgs {
    public final QuariTiaOrder quariTiaOrder;
    public final GetCommissionForOrderSendingV4Response commissionResponse;
    public final String authType;
    public final String appType;

    public QuariTiaOrderConfirmationFragmentArgs(QuariTiaOrder quariTiaOrder, GetCommissionForOrderSendingV4Response commissionResponse, String authType, String appType) {
        this.quariTiaOrder = quariTiaOrder;
        this.commissionResponse = commissionResponse;
        this.authType = authType;
        this.appType = appType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuariTiaOrderConfirmationFragmentArgs)) {
            return false;
        }
        QuariTiaOrderConfirmationFragmentArgs otherArgs = (QuariTiaOrderConfirmationFragmentArgs)other;
        // Fields are compared in declaration order; the first mismatch returns false, and
        // Intrinsics.areEqual counts two nulls as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.quariTiaOrder, otherArgs.quariTiaOrder)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.commissionResponse, otherArgs.commissionResponse)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.authType, otherArgs.authType)) {
            return false;
        } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.appType, otherArgs.appType);
        }
    }

    @Override
    public final int hashCode() {
        QuariTiaOrder order = this.quariTiaOrder;
        int authTypeHash = 0;
        int orderHash = order != null ? order.hashCode() : 0;
        GetCommissionForOrderSendingV4Response response = this.commissionResponse;
        int responseHash = response != null ? response.hashCode() : 0;
        String authType = this.authType;
        if (authType != null) {
            authTypeHash = authType.hashCode();
        }
        // A 31-based fold over the four fields in declaration order, with each null field counting
        // as 0; if every field is null the hash is 0, and if only appType is set the result is
        // just its hash.
        return ((orderHash * 31 + responseHash) * 31 + authTypeHash) * 31 + (this.appType != null ? this.appType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        QuariTiaOrder order = this.quariTiaOrder;
        GetCommissionForOrderSendingV4Response response = this.commissionResponse;
        String authType = this.authType;
        String appType = this.appType;
        // Prints each field through its own toString, so the text for the order and the commission
        // response depends on those classes.
        return "QuariTiaOrderConfirmationFragmentArgs(quariTiaOrder=" + order + ", commissionResponse=" + response + ", authType=" + authType + ", appType=" + appType + ")";
    }

    public static final QuariTiaOrderConfirmationFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(QuariTiaOrderConfirmationFragmentArgs.class.getClassLoader());
        QuariTiaOrder order;
        if (bundle.containsKey("quariTiaOrder")) {
            // The class check runs only when the key is present and throws
            // UnsupportedOperationException if QuariTiaOrder is neither Parcelable nor
            // Serializable; it tests the declared type, not the stored value.
            if (!Parcelable.class.isAssignableFrom(QuariTiaOrder.class) && !Serializable.class.isAssignableFrom(QuariTiaOrder.class)) {
                throw new UnsupportedOperationException(QuariTiaOrder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // Bundle.get returns whatever is stored under the key; a null value passes through as
            // null, while an object of another type fails the cast with ClassCastException.
            order = (QuariTiaOrder)bundle.get("quariTiaOrder");
        } else {
            // Keys are checked in the order quariTiaOrder, commissionResponse, authType, appType,
            // so only the first missing one is reported.
            throw new IllegalArgumentException("Required argument \"quariTiaOrder\" is missing and does not have an android:defaultValue");
        }

        GetCommissionForOrderSendingV4Response response;
        if (bundle.containsKey("commissionResponse")) {
            if (!Parcelable.class.isAssignableFrom(GetCommissionForOrderSendingV4Response.class) && !Serializable.class.isAssignableFrom(GetCommissionForOrderSendingV4Response.class)) {
                throw new UnsupportedOperationException(GetCommissionForOrderSendingV4Response.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            response = (GetCommissionForOrderSendingV4Response)bundle.get("commissionResponse");
        } else {
            throw new IllegalArgumentException("Required argument \"commissionResponse\" is missing and does not have an android:defaultValue");
        }

        String authType;
        if (bundle.containsKey("authType")) {
            // A key present with a null value yields a null authType rather than an error.
            authType = bundle.getString("authType");
        } else {
            throw new IllegalArgumentException("Required argument \"authType\" is missing and does not have an android:defaultValue");
        }

        String appType;
        if (bundle.containsKey("appType")) {
            appType = bundle.getString("appType");
        } else {
            throw new IllegalArgumentException("Required argument \"appType\" is missing and does not have an android:defaultValue");
        }
        return new QuariTiaOrderConfirmationFragmentArgs(order, response, authType, appType);
    }
}
