/*
 * Navigation arguments for the payment order confirmation screen: a commission, a required
 * non-null order and an invoice flag. fromBundle rebuilds them from a Bundle, checking that the
 * required keys are present and that both types can be read from a Bundle. equals, hashCode and
 * toString treat the three values as one value object.
 */
package app.payments3;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentConfirmationFragmentArgs implements NavArgs {
    public final CommissionData commission;
    public final boolean isInvoice;
    public final PaymentOrderOrder order;

    public PaymentConfirmationFragmentArgs(CommissionData commission, PaymentOrderOrder order, boolean isInvoice) {
        this.commission = commission;
        this.order = order;
        this.isInvoice = isInvoice;
    }

    public static final PaymentConfirmationFragmentArgs fromBundle(Bundle bundle) {
        // The commission key must be present, but its value is never null-checked, so a stored
        // null becomes a null commission.
        boolean hasCommission = ParcelWriter.containsArgument(bundle, "bundle", PaymentConfirmationFragmentArgs.class, "commission");
        Class<CommissionData> commissionClass = CommissionData.class;
        if (!hasCommission) {
            throw new IllegalArgumentException("Required argument \"commission\" is missing and does not have an android:defaultValue");
        }
        // A type that is neither Parcelable nor Serializable is rejected with
        // UnsupportedOperationException instead of being read with Bundle.get.
        if (Parcelable.class.isAssignableFrom(commissionClass) || Serializable.class.isAssignableFrom(commissionClass)) {
            CommissionData commissionData = (CommissionData) bundle.get("commission");
            // isInvoice is optional and defaults to false when its key is absent.
            boolean isInvoice = bundle.containsKey("isInvoice") ? bundle.getBoolean("isInvoice") : false;
            if (!bundle.containsKey("order")) {
                throw new IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue");
            }
            Class<PaymentOrderOrder> orderClass = PaymentOrderOrder.class;
            if (Parcelable.class.isAssignableFrom(orderClass) || Serializable.class.isAssignableFrom(orderClass)) {
                PaymentOrderOrder paymentOrderOrder = (PaymentOrderOrder) bundle.get("order");
                // Unlike commission, the order must be both present and non-null.
                if (paymentOrderOrder != null) {
                    return new PaymentConfirmationFragmentArgs(commissionData, paymentOrderOrder, isInvoice);
                }
                throw new IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(ParcelWriter.concat(orderClass.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        throw new UnsupportedOperationException(ParcelWriter.concat(commissionClass.getName(), " must implement Parcelable or Serializable or must be an Enum."));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentConfirmationFragmentArgs)) {
            return false;
        }
        PaymentConfirmationFragmentArgs paymentConfirmationFragmentArgs = (PaymentConfirmationFragmentArgs) other;
        if (!Intrinsics.areEqual(this.commission, paymentConfirmationFragmentArgs.commission)) {
            return false;
        }
        // Equal only when commission, order and invoice flag all match; the commission comparison
        // also accepts null on both sides.
        if (Intrinsics.areEqual(this.order, paymentConfirmationFragmentArgs.order) && this.isInvoice == paymentConfirmationFragmentArgs.isInvoice) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        CommissionData commissionData = this.commission;
        // Worked example: with a null commission, an order hash of 5 and isInvoice true, the
        // result is (5 + 0) * 31 + 1 = 156.
        int commissionHash = (commissionData == null ? 0 : commissionData.hashCode()) * 31;
        // Precondition: order must be non-null, as fromBundle ensures; otherwise this line throws
        // NullPointerException.
        int orderHash = this.order.hashCode();
        int invoiceHash = this.isInvoice ? 1 : 0;
        int withOrderHash = (orderHash + commissionHash) * 31;
        // invoiceHash is already 0 or 1, so this leaves it unchanged.
        if (invoiceHash != 0) {
            invoiceHash = 1;
        }
        return withOrderHash + invoiceHash;
    }

    @Override
    public final String toString() {
        return "PaymentOrderConfirmationFragmentArgs(commission=" + this.commission + ", order=" + this.order + ", isInvoice=" + this.isInvoice + ")";
    }
}
