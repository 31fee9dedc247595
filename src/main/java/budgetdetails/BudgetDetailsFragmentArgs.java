/*
 * Navigation arguments for budget details: a budget item and a period text, both required and
 * non-null. fromBundle reads them from a Bundle and throws IllegalArgumentException when either is
 * missing or null. The budget item's type must be Parcelable or Serializable, or reading is
 * unsupported. Equality, hashing and the text form cover both fields.
 */
package budgetdetails;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class BudgetDetailsFragmentArgs implements NavArgs {

    public final BudgetItem budget;

    public final String period;

    /**
     * Stores both values as given, with no null checks. The null checks live in fromBundle.
     */
    public BudgetDetailsFragmentArgs(BudgetItem budgetItem, String str) {
        this.budget = budgetItem;
        this.period = str;
    }


    /**
     * The budget is checked first, then the period, so when both are missing the error names
     * "budget".
     */
    public static final BudgetDetailsFragmentArgs fromBundle(Bundle bundle) {
        BudgetItem budgetItem;
        if (!ParcelWriter.containsArgument(bundle, "bundle", BudgetDetailsFragmentArgs.class, "budget")) {
            throw new IllegalArgumentException("Required argument \"budget\" is missing and does not have an android:defaultValue");
        }
        // BudgetItem is a fixed class, so the outcome of this check is the same on every call.
        if (Parcelable.class.isAssignableFrom(BudgetItem.class) || Serializable.class.isAssignableFrom(BudgetItem.class)) {
            budgetItem = (BudgetItem) bundle.get("budget");
            if (budgetItem == null) {
                throw new IllegalArgumentException("Argument \"budget\" is marked as non-null but was passed a null value.");
            }
        } else {
            // Reached only if BudgetItem is neither Parcelable nor Serializable.
            throw new UnsupportedOperationException(ParcelWriter.concat(BudgetItem.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        if (!bundle.containsKey("period")) {
            throw new IllegalArgumentException("Required argument \"period\" is missing and does not have an android:defaultValue");
        }
        // getString gives null when the key holds an explicit null, and that case is rejected just
        // below.
        String period = bundle.getString("period");
        if (period == null) {
            throw new IllegalArgumentException("Argument \"period\" is marked as non-null but was passed a null value.");
        }
        return new BudgetDetailsFragmentArgs(budgetItem, period);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BudgetDetailsFragmentArgs)) {
            return false;
        }
        BudgetDetailsFragmentArgs budgetDetailsFragmentArgs = (BudgetDetailsFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.budget, budgetDetailsFragmentArgs.budget)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.period, budgetDetailsFragmentArgs.period)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the budget's hash plus the period's hash. Both must be non-null
        // here.
        return this.period.hashCode() + (this.budget.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BudgetDetailsFragmentArgs(budget=" + this.budget + ", period=" + this.period + ")";
    }
}
