/*
 * Holds the two navigation arguments for the saving-goal confirmation screen and rebuilds them
 * from a Bundle. fromBundle requires the key "savingGoalConfirm" to hold a non-null value and
 * treats "savingGoal" as optional, giving null when that key is absent. The constructor itself
 * checks neither field. equals, hashCode and toString work on the values of both fields, so two
 * instances built from the same arguments compare equal.
 */
package app.pfm.navigation2;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.SavingsConfirmArgs;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ManageSavingGoalConfirmFragmentArgs implements NavArgs {
    public final SavingsConfirmArgs savingsConfirmArgs;
    public final SavingGoal savingGoal;

    /**
     * Fails in a fixed order. A missing required key gives IllegalArgumentException before any
     * type check, and a present key holding null gives a second IllegalArgumentException. The
     * isAssignableFrom tests depend only on the declared classes, so in a given build they either
     * always pass or always throw UnsupportedOperationException.
     */
    public static final ManageSavingGoalConfirmFragmentArgs fromBundle(Bundle bundle) {
        SavingGoal savingGoal;
        if (!ParcelWriter.hasArgument(bundle, "bundle", ManageSavingGoalConfirmFragmentArgs.class, "savingGoalConfirm")) {
            throw new IllegalArgumentException("Required argument \"savingGoalConfirm\" is missing and does not have an android:defaultValue");
        }
        if (Parcelable.class.isAssignableFrom(SavingsConfirmArgs.class) || Serializable.class.isAssignableFrom(SavingsConfirmArgs.class)) {
            SavingsConfirmArgs savingsConfirmArgs = (SavingsConfirmArgs) bundle.get("savingGoalConfirm");
            if (savingsConfirmArgs == null) {
                throw new IllegalArgumentException("Argument \"savingGoalConfirm\" is marked as non-null but was passed a null value.");
            }
            // A present "savingGoal" key holding null also yields null, so callers cannot tell an
            // absent goal from an explicit null.
            if (bundle.containsKey("savingGoal")) {
                if (Parcelable.class.isAssignableFrom(SavingGoal.class) || Serializable.class.isAssignableFrom(SavingGoal.class)) {
                    savingGoal = (SavingGoal) bundle.get("savingGoal");
                } else {
                    throw new UnsupportedOperationException(ParcelWriter.buildMessage(SavingGoal.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                savingGoal = null;
            }
            return new ManageSavingGoalConfirmFragmentArgs(savingsConfirmArgs, savingGoal);
        }
        throw new UnsupportedOperationException(ParcelWriter.buildMessage(SavingsConfirmArgs.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
    }

    public ManageSavingGoalConfirmFragmentArgs(SavingsConfirmArgs savingsConfirmArgs, SavingGoal savingGoal) {
        this.savingsConfirmArgs = savingsConfirmArgs;
        this.savingGoal = savingGoal;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManageSavingGoalConfirmFragmentArgs)) {
            return false;
        }
        ManageSavingGoalConfirmFragmentArgs manageSavingGoalConfirmFragmentArgs = (ManageSavingGoalConfirmFragmentArgs) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals on the
        // first value.
        if (!Intrinsics.areEqual(this.savingsConfirmArgs, manageSavingGoalConfirmFragmentArgs.savingsConfirmArgs)) {
            return false;
        }
        SavingGoal savingGoal = this.savingGoal;
        SavingGoal savingGoal2 = manageSavingGoalConfirmFragmentArgs.savingGoal;
        return Intrinsics.areEqual(savingGoal, savingGoal2);
    }

    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier, and a null goal adds 0. For a
        // confirm-args hash of 7 and no goal, the result is 217.
        int hash = this.savingsConfirmArgs.hashCode() * 31;
        SavingGoal savingGoal = this.savingGoal;
        return hash + (savingGoal == null ? 0 : savingGoal.hashCode());
    }

    public final String toString() {
        return "ManageSavingGoalConfirmFragmentArgs(savingGoalConfirm=" + this.savingsConfirmArgs + ", savingGoal=" + this.savingGoal + ")";
    }
}
