/*
 * Describes the navigation from the categories screen to the tag-transaction screen and carries
 * one transaction id as a String argument. getActionId returns the fixed action resource.
 * getArguments builds a new Bundle on each call. Equality and the hash depend only on the id.
 */
package app.pfm.categories;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionCategoriesToTagTransaction implements NavDirections {
    public final int actionId;
    public final String fctTransactionID;

    public ActionCategoriesToTagTransaction(String fctTransactionID) {
        this.fctTransactionID = fctTransactionID;
        this.actionId = R.id.action_categoriesFragment_to_tagTransactionFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ActionCategoriesToTagTransaction) && Intrinsics.areEqual(this.fctTransactionID, ((ActionCategoriesToTagTransaction) obj).fctTransactionID);
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return this.actionId;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The id is stored under the key fctTransactionID; a null id is stored as a null String.
        bundle.putString("fctTransactionID", this.fctTransactionID);
        return bundle;
    }

    public int hashCode() {
        return this.fctTransactionID.hashCode();
    }

    public String toString() {
        return "ActionCategoriesFragmentToTagTransactionFragment(fctTransactionID=" + this.fctTransactionID + ")";
    }
}
