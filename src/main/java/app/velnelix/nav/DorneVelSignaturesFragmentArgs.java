/*
 * Holds the arguments for a signatures screen: a nullable GetOrderSignaturePreviewV4Response under
 * "data" and a flag under "isOrder". It rebuilds both from a navigation Bundle. The "data" key
 * must be present but may hold null, while "isOrder" may be absent and then becomes false.
 * Equality, hash and text form use both fields.
 */
package app.velnelix.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderSignaturePreviewV4Response;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DorneVelSignaturesFragmentArgs implements NavArgs {

    @Nullable
    public final GetOrderSignaturePreviewV4Response data;

    public final boolean isOrder;

    @NotNull
    public static final DorneVelSignaturesFragmentArgs fromBundle(@NotNull Bundle bundle) {
        boolean isOrder;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(DorneVelSignaturesFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("data")) {
            throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
        }
        // The type check runs before the read, so a response type that cannot be stored in a
        // bundle fails with UnsupportedOperationException and not with a cast error.
        if (!Parcelable.class.isAssignableFrom(GetOrderSignaturePreviewV4Response.class) && !Serializable.class.isAssignableFrom(GetOrderSignaturePreviewV4Response.class)) {
            throw new UnsupportedOperationException(GetOrderSignaturePreviewV4Response.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Unlike the non-null argument classes, a null value here is accepted and stored
        // unchanged.
        GetOrderSignaturePreviewV4Response value = (GetOrderSignaturePreviewV4Response) bundle.get("data");
        // A missing isOrder falls back to false, so callers may leave it out of the bundle.
        if (bundle.containsKey("isOrder")) {
            isOrder = bundle.getBoolean("isOrder");
        } else {
            isOrder = false;
        }
        return new DorneVelSignaturesFragmentArgs(value, isOrder);
    }

    public DorneVelSignaturesFragmentArgs(@Nullable GetOrderSignaturePreviewV4Response getOrderSignaturePreviewV4Response, boolean isOrder) {
        this.data = getOrderSignaturePreviewV4Response;
        this.isOrder = isOrder;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DorneVelSignaturesFragmentArgs)) {
            return false;
        }
        DorneVelSignaturesFragmentArgs dorneVelSignaturesFragmentArgs = (DorneVelSignaturesFragmentArgs) other;
        return Intrinsics.areEqual(this.data, dorneVelSignaturesFragmentArgs.data) && this.isOrder == dorneVelSignaturesFragmentArgs.isOrder;
    }

    @Override
    public int hashCode() {
        GetOrderSignaturePreviewV4Response value = this.data;
        // Null data contributes 0. For example, null data with isOrder true hashes to 0 * 31 + 1 =
        // 1, and with isOrder false it hashes to 0.
        int hashCode = (value == null ? 0 : value.hashCode()) * 31;
        return hashCode + (this.isOrder ? 1 : 0);
    }

    @NotNull
    @Override
    public String toString() {
        GetOrderSignaturePreviewV4Response value = this.data;
        boolean isOrder = this.isOrder;
        return "DorneVelSignaturesFragmentArgs(data=" + value + ", isOrder=" + isOrder + ')';
    }
}
