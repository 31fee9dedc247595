/*
 * Tells list diffing when two saving goals are the same entry, which is when their ids are equal.
 * It also decides whether a row needs rebinding, by comparing the whole objects with
 * SavingGoal.equals. A single shared instance, DIFF_CALLBACK, is used.
 */
package soltetec;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;

import kotlin.jvm.internal.Intrinsics;

public final class SavingGoalDiffCallback extends DiffUtil.ItemCallback<SavingGoal> {

    public static final SavingGoalDiffCallback DIFF_CALLBACK = new SavingGoalDiffCallback();

    @Override
    public final boolean areItemsTheSame(SavingGoal oldItem, SavingGoal newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // areEqual treats two null ids as equal, so two goals that both lack an id count as the
        // same item.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public final boolean areContentsTheSame(SavingGoal oldItem, SavingGoal newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
