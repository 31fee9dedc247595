/*
 * Holds errorMessage, the only navigation argument of the failed repayment screen. fromBundle
 * builds it from a Bundle, and equality and hashing follow that one string.
 */
package cards.repaymentfailure;

import parcel.ParcelWriter;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PeldeRixFailedFragmentArgs implements NavArgs {
    public final String errorMessage;

    public PeldeRixFailedFragmentArgs(String str) {
        this.errorMessage = str;
    }

    public static final PeldeRixFailedFragmentArgs fromBundle(Bundle bundle) {
        // The first exception covers a missing key. A key that is present but holds null passes
        // this check and fails at the second exception below.
        if (!ParcelWriter.hasRequiredArgument(bundle, "bundle", PeldeRixFailedFragmentArgs.class, "errorMessage")) {
            throw new IllegalArgumentException("Required argument \"errorMessage\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("errorMessage");
        if (string != null) {
            return new PeldeRixFailedFragmentArgs(string);
        }
        throw new IllegalArgumentException("Argument \"errorMessage\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PeldeRixFailedFragmentArgs) {
                // Equality compares only the message, matching hashCode, which hashes that same
                // string.
                return Intrinsics.areEqual(this.errorMessage, ((PeldeRixFailedFragmentArgs) obj).errorMessage);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences errorMessage, so it relies on the non-null value that fromBundle
        // guarantees.
        return this.errorMessage.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concatenate("PeldeRixOnCreditCardFailedFragmentArgs(errorMessage=", this.errorMessage, ")");
    }
}
