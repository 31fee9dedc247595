/*
 * Carries a signature preview response and an isOrder flag to the signatures screen under a fixed
 * action id. getArguments stores the response as Parcelable or as Serializable, depending on which
 * interface its declared class implements. equals and hashCode compare both fields.
 */
package app.nav.symelia;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderSignaturePreviewV4Response;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class SymeLiaToSignaturesDirections implements NavDirections {
    public final GetOrderSignaturePreviewV4Response data;
    public final boolean isOrder;

    public SymeLiaToSignaturesDirections(GetOrderSignaturePreviewV4Response data, boolean isOrder) {
        this.data = data;
        this.isOrder = isOrder;
    }

    @Override
    public final int getActionId() {
        return R.id.action_symeLiaAndPackagesList_to_dorneVelSignaturesFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        // Parcelable is tried first, so a type implementing both is stored as Parcelable. The
        // choice depends on the class, not on whether data is null.
        if (Parcelable.class.isAssignableFrom(GetOrderSignaturePreviewV4Response.class)) {
            __result.putParcelable("data", this.data);
        } else if (Serializable.class.isAssignableFrom(GetOrderSignaturePreviewV4Response.class)) {
            __result.putSerializable("data", (Serializable) (Object) this.data);
        } else {
            // Thrown only when the response type implements neither interface, so in that case
            // every call fails the same way.
            throw new UnsupportedOperationException(ParcelWriter.concat(GetOrderSignaturePreviewV4Response.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        __result.putBoolean("isOrder", this.isOrder);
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
        SymeLiaToSignaturesDirections that = (SymeLiaToSignaturesDirections) object;
        // Two null responses count as equal; otherwise the responses are compared with their own
        // equals.
        if (this.data == null ? that.data != null : !Intrinsics.areEqual(this.data, that.data)) {
            return false;
        }
        if (this.isOrder != that.isOrder) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a null response with isOrder true gives 31 * 0 + 1 = 1, and a response hashing
        // to 10 with isOrder false gives 310.
        return (31 * (this.data != null ? this.data.hashCode() : 0)) + (this.isOrder ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "ActionSymeLiaAndPackagesListToDorneVelSignaturesFragment(data=" + this.data + ", isOrder=" + this.isOrder + ")";
    }
}
