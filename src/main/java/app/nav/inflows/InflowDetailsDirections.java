/*
 * Packs a navigation step to the inflow details screen. It holds a fixed action id, a reference
 * string and an actions flag, and getArguments copies the flag and string into a fresh Bundle on
 * each call. equals and hashCode make two instances with the same values count as the same step.
 */
package app.nav.inflows;

import android.os.Bundle;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class InflowDetailsDirections implements NavDirections {
    public final String reference;

    public final boolean actions;

    public final int actionId;

    public InflowDetailsDirections(String reference, boolean actions) {
        this.reference = reference;
        this.actions = actions;
        // The action id is the same resource constant for every instance; only the two arguments
        // vary between instances.
        this.actionId = R.id.action_inflowFragment_inflow_details_fragment;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("reference", reference);
        result.putBoolean("actions", actions);
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        InflowDetailsDirections that = (InflowDetailsDirections) object;
        // A null reference equals only another null reference; otherwise the strings are compared
        // by value.
        if (reference == null ? that.reference != null : !Intrinsics.areEqual(reference, that.reference)) {
            return false;
        }
        if (actions != that.actions) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: reference "A" (hash 65) with actions true gives 31 * 65 + 1 = 2016.
        int result = reference.hashCode();
        result = 31 * result + (actions ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "ActionInflowFragmentInflowDetailsFragment(reference=" + reference + ", actions=" + actions + ")";
    }
}
