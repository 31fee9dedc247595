/*
 * Carries the arguments for one navigation action, from the list screen to a confirmation
 * destination, as an immutable value. A caller builds it with the order, commission, package, two
 * strings, a domestic flag and a tab index. The navigation component then reads getActionId and
 * getArguments to perform the move. equals and hashCode cover all seven fields, so two instances
 * with equal contents count as the same direction.
 */
package orders;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;

import java.io.Serializable;


import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionDorneVelListToConfirmationFragment implements NavDirections {
    public final CommissionData commission;
    public final String authType;
    public final boolean isDomestic;
    public final PaymentOrderOrder order;
    public final GetOrderPackagesV4Response pkg;
    public final String orderType;
    public final int tab;

    /**
     * No argument is checked for null. Nulls are stored as they are, written into the bundle
     * unchanged and hashed as 0.
     */
    public ActionDorneVelListToConfirmationFragment(PaymentOrderOrder order, CommissionData commission, GetOrderPackagesV4Response pkg, String authType, String orderType, boolean isDomestic, int tab) {
        this.order = order;
        this.commission = commission;
        this.pkg = pkg;
        this.authType = authType;
        this.orderType = orderType;
        this.isDomestic = isDomestic;
        this.tab = tab;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof ActionDorneVelListToConfirmationFragment)) {
            return false;
        }
        ActionDorneVelListToConfirmationFragment other = (ActionDorneVelListToConfirmationFragment)obj;
        // Reference fields are compared with Intrinsics.areEqual, which treats two nulls as equal
        // and otherwise calls equals. The two primitive fields are then compared directly.
        if(!Intrinsics.areEqual(order, other.order))
            return false;
        if(!Intrinsics.areEqual(commission, other.commission))
            return false;
        if(!Intrinsics.areEqual(pkg, other.pkg))
            return false;
        if(!Intrinsics.areEqual(authType, other.authType))
            return false;
        if(!Intrinsics.areEqual(orderType, other.orderType))
            return false;
        if(isDomestic != other.isDomestic)
            return false;
        if(tab != other.tab)
            return false;
        return true;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The type tests look at the declared classes, not the stored values, so every instance
        // takes the same branch. The Serializable path is reached only if PaymentOrderOrder is not
        // Parcelable.
        if(Parcelable.class.isAssignableFrom(PaymentOrderOrder.class)) {
            bundle.putParcelable("order", order);
        } else
        if(Serializable.class.isAssignableFrom(PaymentOrderOrder.class)) {
            bundle.putSerializable("order", (Serializable)(Object)order);
        } else {
            // Reached only when the type implements neither interface, which would make every call
            // of getArguments fail.
            throw new UnsupportedOperationException(ParcelWriter.concat(PaymentOrderOrder.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        if(Parcelable.class.isAssignableFrom(CommissionData.class)) {
            bundle.putParcelable("commission", commission);
        } else
        if(Serializable.class.isAssignableFrom(CommissionData.class)) {
            bundle.putSerializable("commission", (Serializable)(Object)commission);
        } else {
            throw new UnsupportedOperationException(ParcelWriter.concat(CommissionData.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        // The strings, the flag and the int are stored directly under their own keys, and a reader
        // of the bundle must use the same key names.
        bundle.putString("authType", authType);
        bundle.putString("orderType", orderType);
        if(Parcelable.class.isAssignableFrom(GetOrderPackagesV4Response.class)) {
            bundle.putParcelable("pkg", pkg);
        } else
        if(Serializable.class.isAssignableFrom(GetOrderPackagesV4Response.class)) {
            bundle.putSerializable("pkg", (Serializable)(Object)pkg);
        } else {
            throw new UnsupportedOperationException(ParcelWriter.concat(GetOrderPackagesV4Response.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        bundle.putBoolean("isDomestic", isDomestic);
        bundle.putInt("tab", tab);
        return bundle;
    }

    @Override
    public final int getActionId() {
        // A generated resource id naming the navigation action that these arguments travel with.
        return R.id.action_dorneVelList_to_dorneVelConfirmationFragment;
    }

    @Override
    public final int hashCode() {
        int orderTypeHash = 0;
        int orderHash;
        int commissionHash;
        int pkgHash;
        int authTypeHash;
        if(order == null)
            orderHash = 0;
        else
            orderHash = order.hashCode();
        if(commission == null)
            commissionHash = 0;
        else
            commissionHash = commission.hashCode();
        if(pkg == null)
            pkgHash = 0;
        else
            pkgHash = pkg.hashCode();
        if(authType == null)
            authTypeHash = 0;
        else
            authTypeHash = authType.hashCode();
        if(orderType != null)
            orderTypeHash = orderType.hashCode();
        int domesticHash;
        if(isDomestic)
            domesticHash = 1;
        else
            domesticHash = 0;
        // Folds the fields in constructor order with multiplier 31, where a null counts as 0 and
        // the flag as 1 or 0; int overflow simply wraps. Example: with every reference null,
        // isDomestic true and tab 2, the result is (0*31+1)*31+2 = 33.
        return (((((orderHash * 31 + commissionHash) * 31 + pkgHash) * 31 + authTypeHash) * 31 + orderTypeHash) * 31 + domesticHash) * 31 + tab;
    }

    @Override
    public final String toString() {
        PaymentOrderOrder order = this.order;
        CommissionData commission = this.commission;
        GetOrderPackagesV4Response pkg = this.pkg;
        String authType = this.authType;
        String orderType = this.orderType;
        boolean isDomestic = this.isDomestic;
        int tab = this.tab;
        // StringBuilder.append prints a null reference as the text null, so this never throws for
        // missing fields.
        return (new StringBuilder()).append("ActionDorneVelListToDorneVelConfirmationFragment(order=").append(order).append(", commission=").append(commission).append(", pkg=").append(pkg).append(", authType=").append(authType).append(", orderType=").append(orderType).append(", isDomestic=").append(isDomestic).append(", tab=").append(tab).append(")").toString();
    }
}
