/*
 * Holds the two arguments for the navigation action from the list screen to a signatures
 * destination: a signature preview response and a flag. The navigation component reads getActionId
 * for the action and getArguments for the bundle. equals and hashCode use both fields, so equal
 * contents give equal directions.
 */
package orders;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderSignaturePreviewV4Response;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionDorneVelListToSignaturesFragment implements NavDirections {
    public final GetOrderSignaturePreviewV4Response data;
    public final boolean isOrder;

    public ActionDorneVelListToSignaturesFragment(GetOrderSignaturePreviewV4Response data, boolean isOrder) {
        this.data = data;
        this.isOrder = isOrder;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof ActionDorneVelListToSignaturesFragment)) {
            return false;
        }
        ActionDorneVelListToSignaturesFragment other = (ActionDorneVelListToSignaturesFragment)obj;
        // Intrinsics.areEqual lets two null previews compare equal.
        if(!Intrinsics.areEqual(data, other.data))
            return false;
        if(isOrder != other.isOrder)
            return false;
        return true;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The branch is chosen by the response's declared class, so every instance takes the same
        // one. If that class is neither Parcelable nor Serializable, every call throws
        // UnsupportedOperationException.
        if(Parcelable.class.isAssignableFrom(GetOrderSignaturePreviewV4Response.class)) {
            bundle.putParcelable("data", data);
        } else
        if(Serializable.class.isAssignableFrom(GetOrderSignaturePreviewV4Response.class)) {
            bundle.putSerializable("data", (Serializable)(Object)data);
        } else {
            throw new UnsupportedOperationException(ParcelWriter.concat(GetOrderSignaturePreviewV4Response.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        // Stored under the key isOrder, which a reader of the bundle must use exactly as written.
        bundle.putBoolean("isOrder", isOrder);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_dorneVelList_to_dorneVelSignaturesFragment;
    }

    @Override
    public final int hashCode() {
        int dataHash;
        if(data == null)
            dataHash = 0;
        else
            dataHash = data.hashCode();
        int orderHash;
        if(isOrder)
            orderHash = 1;
        else
            orderHash = 0;
        // Example: a null preview with isOrder true gives 0*31+1 = 1. With isOrder false it gives
        // 0, the same hash as a null preview alone.
        return dataHash * 31 + orderHash;
    }

    @Override
    public final String toString() {
        GetOrderSignaturePreviewV4Response data = this.data;
        boolean isOrder = this.isOrder;
        return (new StringBuilder()).append("ActionDorneVelListToDorneVelSignaturesFragment(data=").append(data).append(", isOrder=").append(isOrder).append(")").toString();
    }
}
