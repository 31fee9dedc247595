/*
 * Carries the navigation argument for the beneficiary screen, which is a single WidgetState
 * choosing the screen's mode. fromBundle rebuilds it from a navigation Bundle, and falls back to
 * adding a new beneficiary when the argument is absent. equals, hashCode and toString give it
 * value semantics over that one field.
 */
package app.beneficiary;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryFragment;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class ManageBeneficiaryFragmentArgs implements NavArgs {
    public final ManageBeneficiaryFragment.WidgetState widgetState;

    public ManageBeneficiaryFragmentArgs() {
        // With no argument given, the screen opens in add-new mode, the same default fromBundle
        // uses.
        this(ManageBeneficiaryFragment.WidgetState.ADD_NEW_BENEFICIARY);
    }

    public ManageBeneficiaryFragmentArgs(ManageBeneficiaryFragment.WidgetState widgetState) {
        // Rejects a null state here, so every instance holds a non-null widgetState, and hashCode
        // relies on that.
        Intrinsics.checkNotNullParameter(widgetState, "widgetState");
        this.widgetState = widgetState;
    }

    public static final ManageBeneficiaryFragmentArgs fromBundle(Bundle bundle) {
        ManageBeneficiaryFragment.WidgetState widgetState;
        // When the helper reports no widgetState entry, the default mode is used instead of
        // failing.
        if (!ParcelWriter.hasArgument(bundle, "bundle", ManageBeneficiaryFragmentArgs.class, "widgetState")) {
            widgetState = ManageBeneficiaryFragment.WidgetState.ADD_NEW_BENEFICIARY;
        } else if (Parcelable.class.isAssignableFrom(ManageBeneficiaryFragment.WidgetState.class) || Serializable.class.isAssignableFrom(ManageBeneficiaryFragment.WidgetState.class)) {
            widgetState = (ManageBeneficiaryFragment.WidgetState) bundle.get("widgetState");
            if (widgetState == null) {
                // A key that is present but holds null is an error, not a reason to use the
                // default.
                throw new IllegalArgumentException("Argument \"widgetState\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(ParcelWriter.concat(ManageBeneficiaryFragment.WidgetState.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return new ManageBeneficiaryFragmentArgs(widgetState);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManageBeneficiaryFragmentArgs)) {
            return false;
        }
        // The states are compared by reference, which matches equality for enum constants.
        return this.widgetState == ((ManageBeneficiaryFragmentArgs) obj).widgetState;
    }

    @Override
    public final int hashCode() {
        return this.widgetState.hashCode();
    }

    @Override
    public final String toString() {
        return "ManageBeneficiaryFragmentArgs(widgetState=" + this.widgetState + ")";
    }
}
