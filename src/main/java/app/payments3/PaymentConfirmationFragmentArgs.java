package app.payments3;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments for payment order confirmation: an optional commission, a required order
 * and an invoice flag.
 */
public final class PaymentConfirmationFragmentArgs implements NavArgs {
    public final CommissionData commission;
    public final boolean isInvoice;
    public final PaymentOrderOrder order;

    public PaymentConfirmationFragmentArgs(CommissionData commissionData, PaymentOrderOrder paymentOrderOrder, boolean z) {
        this.commission = commissionData;
        this.order = paymentOrderOrder;
        this.isInvoice = z;
    }

    /**
     * The "commission" key must be present, but its value may be null. "isInvoice" defaults to
     * false when absent. "order" must be present and non-null.
     */
    public static final PaymentConfirmationFragmentArgs fromBundle(Bundle bundle) {
        boolean z = ParcelWriter.containsArgument(bundle, "bundle", PaymentConfirmationFragmentArgs.class, "commission");
        Class<CommissionData> cls = CommissionData.class;
        if (!z) {
            throw new IllegalArgumentException("Required argument \"commission\" is missing and does not have an android:defaultValue");
        }
        // These classes are fixed, so each type check either always passes or always throws.
        if (Parcelable.class.isAssignableFrom(cls) || Serializable.class.isAssignableFrom(cls)) {
            CommissionData commissionData = (CommissionData) bundle.get("commission");
            // isInvoice is read before "order" is checked, but a missing order still throws.
            boolean z2 = bundle.containsKey("isInvoice") ? bundle.getBoolean("isInvoice") : false;
            if (!bundle.containsKey("order")) {
                throw new IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue");
            }
            Class<PaymentOrderOrder> cls2 = PaymentOrderOrder.class;
            if (Parcelable.class.isAssignableFrom(cls2) || Serializable.class.isAssignableFrom(cls2)) {
                PaymentOrderOrder paymentOrderOrder = (PaymentOrderOrder) bundle.get("order");
                if (paymentOrderOrder != null) {
                    return new PaymentConfirmationFragmentArgs(commissionData, paymentOrderOrder, z2);
                }
                throw new IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(ParcelWriter.concat(cls2.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        throw new UnsupportedOperationException(ParcelWriter.concat(cls.getName(), " must implement Parcelable or Serializable or must be an Enum."));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentConfirmationFragmentArgs)) {
            return false;
        }
        PaymentConfirmationFragmentArgs paymentConfirmationFragmentArgs = (PaymentConfirmationFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.commission, paymentConfirmationFragmentArgs.commission)) {
            return false;
        }
        // All three fields take part in equality, matching hashCode.
        if (Intrinsics.areEqual(this.order, paymentConfirmationFragmentArgs.order) && this.isInvoice == paymentConfirmationFragmentArgs.isInvoice) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        CommissionData commissionData = this.commission;
        // A null commission contributes 0. Example: null commission, order hash 5 and isInvoice
        // true give (0 + 5) * 31 + 1 = 156.
        int hashCode = (commissionData == null ? 0 : commissionData.hashCode()) * 31;
        int hashCode2 = this.order.hashCode();
        int i = this.isInvoice ? 1 : 0;
        int i3 = (hashCode2 + hashCode) * 31;
        // i is already 0 or 1, so this leaves it unchanged.
        if (i != 0) {
            i = 1;
        }
        return i3 + i;
    }

    @Override
    public final String toString() {
        return "PaymentOrderConfirmationFragmentArgs(commission=" + this.commission + ", order=" + this.order + ", isInvoice=" + this.isInvoice + ")";
    }
}
