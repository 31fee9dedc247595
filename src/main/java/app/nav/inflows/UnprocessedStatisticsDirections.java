/*
 * Packs a navigation step to the unprocessed statistics screen, carrying a single reference string
 * under the key "reference" with a fixed action id. Value-based equals and hashCode make instances
 * with equal references interchangeable.
 */
package app.nav.inflows;

import android.os.Bundle;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import hashing.HashUtils;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class UnprocessedStatisticsDirections implements NavDirections {
    public final String reference;

    public final int actionId;

    public UnprocessedStatisticsDirections(String reference) {
        this.reference = reference;
        this.actionId = R.id.action_unprocessedFragment_to_unprocessed_statistics_fragment;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("reference", reference);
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
        UnprocessedStatisticsDirections that = (UnprocessedStatisticsDirections) object;
        // Two null references count as equal, and a null never equals a non-null reference.
        if (reference == null ? that.reference != null : !Intrinsics.areEqual(reference, that.reference)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null reference hashes to 0; otherwise the string's own hash is used, so "A" gives 65.
        return reference == null ? 0 : reference.hashCode();
    }

    @Override
    public final String toString() {
        // The text is built by HashUtils.concat from the prefix, the reference and the closing
        // parenthesis.
        return HashUtils.concat("ActionUnprocessedFragmentToUnprocessedStatisticsFragment(reference=", reference, ")");
    }
}
