/*
 * Carries the four navigation arguments of the internal transfer confirmation screen: a commission
 * and an order, both required and non-null, and two flow flags that default to false. fromBundle
 * validates and extracts them from a Bundle, while the constructor takes them as given. equals,
 * hashCode and toString cover all four fields, so two holders with equal values are
 * interchangeable, for example as map keys.
 */
package app.internaltransfer.confirmation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import common.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;

import java.io.Serializable;
import java.util.Objects;

/**
 * Args holder class for InternalTransferConfirmationFragment.
 *
 * commission                [CommissionData] describing the confirmation commission data
 * order                     [InternalTransferOrder] describing the view model of the order
 * isDeleteSavingsFlow       [Boolean] describing the delete savings flow
 * hasPayToCreditAccountFlow [Boolean] describing the pay to credit account flow
 */
public final class InternalTransferConfirmationArgs implements NavArgs {
    public final CommissionData commission;
    public final InternalTransferOrder order;
    public final boolean isDeleteSavingsFlow;
    public final boolean hasPayToCreditAccountFlow;

    /**
     * Checks run in a fixed order, commission first and then order, so a bundle lacking both
     * reports only the missing commission; each failure throws before any holder is built.
     */
    public static final InternalTransferConfirmationArgs fromBundle(Bundle bundle) {
        if (!CommonUtils.hasArgument(bundle, "bundle", InternalTransferConfirmationArgs.class, "commission")) {
            throw new IllegalArgumentException("Required argument \"commission\" is missing and does not have an android:defaultValue");
        }
        // The test is on the declared class, not on the stored value, so it gives the same outcome
        // on every call and reflects only whether the type itself is Parcelable or Serializable.
        if (!Parcelable.class.isAssignableFrom(CommissionData.class)
                && !Serializable.class.isAssignableFrom(CommissionData.class)) {
            throw new UnsupportedOperationException(Intrinsics.stringPlus(CommissionData.class.getName(),
                    " must implement Parcelable or Serializable or must be an Enum."));
        }
        // Bundle.get returns Object, so a value of another type under this key fails here with
        // ClassCastException rather than with the argument message.
        CommissionData commission = (CommissionData) bundle.get("commission");
        if (commission == null) {
            throw new IllegalArgumentException("Argument \"commission\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("order")) {
            throw new IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(InternalTransferOrder.class)
                && !Serializable.class.isAssignableFrom(InternalTransferOrder.class)) {
            throw new UnsupportedOperationException(Intrinsics.stringPlus(InternalTransferOrder.class.getName(),
                    " must implement Parcelable or Serializable or must be an Enum."));
        }
        InternalTransferOrder order = (InternalTransferOrder) bundle.get("order");
        // A key that is present but holds null passes the presence check and is rejected here.
        if (order == null) {
            throw new IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.");
        }
        // Optional flags: an absent key yields false, and a present key is read as stored.
        boolean isDeleteSavingsFlow = bundle.containsKey("isDeleteSavingsFlow")
                ? bundle.getBoolean("isDeleteSavingsFlow") : false;
        boolean hasPayToCreditAccountFlow = bundle.containsKey("hasPayToCreditAccountFlow")
                ? bundle.getBoolean("hasPayToCreditAccountFlow") : false;
        return new InternalTransferConfirmationArgs(commission, order, isDeleteSavingsFlow, hasPayToCreditAccountFlow);
    }

    public InternalTransferConfirmationArgs(CommissionData commission, InternalTransferOrder order,
            boolean isDeleteSavingsFlow, boolean hasPayToCreditAccountFlow) {
        this.commission = commission;
        this.order = order;
        this.isDeleteSavingsFlow = isDeleteSavingsFlow;
        this.hasPayToCreditAccountFlow = hasPayToCreditAccountFlow;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InternalTransferConfirmationArgs)) {
            return false;
        }
        InternalTransferConfirmationArgs other = (InternalTransferConfirmationArgs) o;
        // Objects.equals tolerates null fields, so equality still holds for holders built directly
        // with nulls.
        if (!Objects.equals(commission, other.commission)) {
            return false;
        }
        if (!Objects.equals(order, other.order)) {
            return false;
        }
        if (isDeleteSavingsFlow != other.isDeleteSavingsFlow) {
            return false;
        }
        return hasPayToCreditAccountFlow == other.hasPayToCreditAccountFlow;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 and expects commission and order to be non-null, as
        // fromBundle ensures. Example: commission hash 2, order hash 3, delete-savings true,
        // pay-to-credit false gives 2*31=62, (3+62)*31=2015, (2015+1)*31=62496, plus 0 = 62496.
        int result = commission.hashCode() * 31;
        result = (order.hashCode() + result) * 31;
        result = (result + (isDeleteSavingsFlow ? 1 : 0)) * 31;
        return result + (hasPayToCreditAccountFlow ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "InternalTransferConfirmationFragmentArgs(commission=" + commission + ", order=" + order
                + ", isDeleteSavingsFlow=" + isDeleteSavingsFlow + ", hasPayToCreditAccountFlow="
                + hasPayToCreditAccountFlow + ")";
    }
}
