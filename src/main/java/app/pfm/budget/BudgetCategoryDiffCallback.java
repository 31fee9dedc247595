/*
 * Lets ListAdapter compare old and new budget category lists. Two items are the same entry when
 * their getId() values are equal, and their contents match only when the whole objects are equal.
 * A changed entry that keeps its id is therefore rebound in place rather than removed and
 * reinserted.
 */
package app.pfm.budget;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;

import kotlin.jvm.internal.Intrinsics;

public final class BudgetCategoryDiffCallback extends DiffUtil.ItemCallback {
    public static final BudgetCategoryDiffCallback INSTANCE = new BudgetCategoryDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        BudgetCategory oldItem = (BudgetCategory) oldObject;
        BudgetCategory newItem = (BudgetCategory) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        BudgetCategory oldItem = (BudgetCategory) oldObject;
        BudgetCategory newItem = (BudgetCategory) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Intrinsics.areEqual also treats two null ids as the same item.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}
