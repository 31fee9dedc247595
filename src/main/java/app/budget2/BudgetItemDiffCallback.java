/*
 * Tells ListAdapter how to diff budget rows. Two rows are the same item when their IDs match, and
 * a row needs rebinding only when the BudgetItem objects differ by equals.
 */
package app.budget2;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem;

import kotlin.jvm.internal.Intrinsics;

public final class BudgetItemDiffCallback extends DiffUtil.ItemCallback {

    public static final BudgetItemDiffCallback INSTANCE = new BudgetItemDiffCallback();

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        BudgetItem oldBudgetItem = (BudgetItem) oldItem;
        BudgetItem newBudgetItem = (BudgetItem) newItem;
        Intrinsics.checkNotNullParameter(oldBudgetItem, "oldItem");
        Intrinsics.checkNotNullParameter(newBudgetItem, "newItem");
        // areEqual treats two null IDs as equal, so any items without IDs all count as one item.
        return Intrinsics.areEqual(oldBudgetItem.getId(), newBudgetItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        BudgetItem oldBudgetItem = (BudgetItem) oldItem;
        BudgetItem newBudgetItem = (BudgetItem) newItem;
        Intrinsics.checkNotNullParameter(oldBudgetItem, "oldItem");
        Intrinsics.checkNotNullParameter(newBudgetItem, "newItem");
        // Relies on BudgetItem's own equals, so any field it compares can trigger a rebind of a
        // row whose ID is unchanged.
        return Intrinsics.areEqual(oldBudgetItem, newBudgetItem);
    }
}
