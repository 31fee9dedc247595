/*
 * Carries the navigation arguments for the confirmation fragment and rebuilds them from a Bundle.
 * fromBundle checks each required key before reading it and fills absent optional keys with their
 * defaults. It throws IllegalArgumentException for a missing required key and
 * UnsupportedOperationException when a model class is neither Parcelable nor Serializable. equals,
 * hashCode and toString cover all seven fields, so instances built from the same values compare
 * equal and hash alike.
 */
package app.sytetor;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;

import parcel.ParcelWriter;

import java.io.Serializable;

import androidx.navigation.NavArgs;

/**
 * Arguments for DorneVelConfirmationFragment. "order", "commission" and "pkg" are
 * required. "authType" and "orderType" default to "", "isDomestic" to true and "tab" to 0.
 */
public final class SyteTorFragmentArgs implements NavArgs {
    public final PaymentOrderOrder order;
    public final CommissionData commission;
    /**
     * Read from the bundle key "pkg", and toString also labels it pkg.
     */
    public final GetOrderPackagesV4Response orderPackages;
    /**
     * If the key is present but holds null or a non-String value, getString returns null and that
     * null is stored.
     */
    public final String authType;
    public final String orderType;
    public final boolean isDomestic;
    public final int tab;

    public static final SyteTorFragmentArgs fromBundle(Bundle bundle) {
        // Presence of "order" is decided by ParcelWriter.hasArgument, while the later keys use
        // bundle.containsKey directly.
        if (!ParcelWriter.hasArgument(bundle, "bundle", SyteTorFragmentArgs.class, "order")) {
            throw new IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue");
        }
        // Parcelable and Serializable models are both read with the untyped bundle.get and then
        // cast; a stored value of another type makes the cast throw ClassCastException.
        if (Parcelable.class.isAssignableFrom(PaymentOrderOrder.class) || Serializable.class.isAssignableFrom(PaymentOrderOrder.class)) {
            PaymentOrderOrder order = (PaymentOrderOrder) bundle.get("order");
            // Required keys are checked in the order order, commission, pkg, so when several are
            // missing the exception names the first of them.
            if (bundle.containsKey("commission")) {
                if (Parcelable.class.isAssignableFrom(CommissionData.class) || Serializable.class.isAssignableFrom(CommissionData.class)) {
                    CommissionData commission = (CommissionData) bundle.get("commission");
                    String authType;
                    if (!bundle.containsKey("authType")) {
                        authType = "";
                    } else {
                        authType = bundle.getString("authType");
                    }
                    String orderType;
                    if (!bundle.containsKey("orderType")) {
                        orderType = "";
                    } else {
                        orderType = bundle.getString("orderType");
                    }
                    if (!bundle.containsKey("pkg")) {
                        throw new IllegalArgumentException("Required argument \"pkg\" is missing and does not have an android:defaultValue");
                    } else if (Parcelable.class.isAssignableFrom(GetOrderPackagesV4Response.class) || Serializable.class.isAssignableFrom(GetOrderPackagesV4Response.class)) {
                        GetOrderPackagesV4Response orderPackages = (GetOrderPackagesV4Response) bundle.get("pkg");
                        boolean isDomestic;
                        // An absent key and an explicit true give equal args.
                        if (!bundle.containsKey("isDomestic")) {
                            isDomestic = true;
                        } else {
                            isDomestic = bundle.getBoolean("isDomestic");
                        }
                        int tab;
                        if (!bundle.containsKey("tab")) {
                            tab = 0;
                        } else {
                            tab = bundle.getInt("tab");
                        }
                        // Fields are passed in constructor order; a present key holding null
                        // passes through as null.
                        return new SyteTorFragmentArgs(order, commission, orderPackages, authType, orderType, isDomestic, tab);

                    } else {
                        throw new UnsupportedOperationException(ParcelWriter.concat(GetOrderPackagesV4Response.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                    }
                } else {
                    throw new UnsupportedOperationException(ParcelWriter.concat(CommissionData.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                throw new IllegalArgumentException("Required argument \"commission\" is missing and does not have an android:defaultValue");
            }
        } else {
            throw new UnsupportedOperationException(ParcelWriter.concat(PaymentOrderOrder.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    /**
     * The label uses the DorneVelConfirmationFragmentArgs name and the bundle key pkg rather than
     * this class and field name.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("DorneVelConfirmationFragmentArgs(order=");
        stringBuilder.append(this.order);
        stringBuilder.append(", commission=");
        stringBuilder.append(this.commission);
        stringBuilder.append(", pkg=");
        stringBuilder.append(this.orderPackages);
        stringBuilder.append(", authType=");
        stringBuilder.append(this.authType);
        stringBuilder.append(", orderType=");
        stringBuilder.append(this.orderType);
        stringBuilder.append(", isDomestic=");
        stringBuilder.append(this.isDomestic);
        stringBuilder.append(", tab=");
        stringBuilder.append(this.tab);
        stringBuilder.append(")");
        return stringBuilder.toString();

    }

    /**
     * Stores the values as given, without the presence checks or defaults fromBundle applies.
     */
    public SyteTorFragmentArgs(PaymentOrderOrder paymentOrderOrder, CommissionData paymentsCommissionModel, GetOrderPackagesV4Response getOrderPackagesV4Response, String authType, String orderType, boolean isDomestic, int tab) {
        order = paymentOrderOrder;
        this.commission = paymentsCommissionModel;
        this.orderPackages = getOrderPackagesV4Response;
        this.authType = authType;
        this.orderType = orderType;
        this.isDomestic = isDomestic;
        this.tab = tab;

    }

    public final boolean equals(Object obj) {
        boolean result;
        boolean ordersEqual;
        boolean commissionsEqual;
        boolean packagesEqual;
        boolean authTypesEqual;
        boolean orderTypesEqual;
        // Fields are compared in declaration order and the first mismatch decides;
        // Intrinsics.areEqual treats two nulls as equal, so null fields never throw.
        if (this == obj) {
            result = true;
        } else if (!(obj instanceof SyteTorFragmentArgs)) {
            result = false;
        } else {
            SyteTorFragmentArgs otherArgs = (SyteTorFragmentArgs) obj;
            ordersEqual = kotlin.jvm.internal.Intrinsics.areEqual(order, otherArgs.order);
            if (ordersEqual) {
                commissionsEqual = kotlin.jvm.internal.Intrinsics.areEqual(commission, otherArgs.commission);
                if (commissionsEqual) {
                    packagesEqual = kotlin.jvm.internal.Intrinsics.areEqual(orderPackages, otherArgs.orderPackages);
                    if (packagesEqual) {
                        authTypesEqual = kotlin.jvm.internal.Intrinsics.areEqual(authType, otherArgs.authType);
                        if (authTypesEqual) {
                            orderTypesEqual = kotlin.jvm.internal.Intrinsics.areEqual(orderType, otherArgs.orderType);
                            // The primitives are compared directly with ==.
                            if (orderTypesEqual && isDomestic == otherArgs.isDomestic && tab == otherArgs.tab) {
                                result = true;
                            } else {
                                result = false;
                            }
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    public final int hashCode() {
        // Each object field adds its hashCode, or 0 for null, and the running total is multiplied
        // by 31 before the next field. isDomestic adds 1 or 0, and tab is added last without the
        // multiply. With all object fields null, isDomestic true and tab 2, the result stays 0
        // through five steps, becomes (0 + 1) * 31 = 31, and 33 is returned.
        int result = (order == null ? 0 : order.hashCode()) * 31;
        result = (result + (commission == null ? 0 : commission.hashCode())) * 31;
        result = (result + (orderPackages == null ? 0 : orderPackages.hashCode())) * 31;
        result = (result + (authType == null ? 0 : authType.hashCode())) * 31;
        result = (result + (orderType == null ? 0 : orderType.hashCode())) * 31;
        result = (result + (isDomestic ? 1 : 0)) * 31;
        return result + tab;
    }

}
