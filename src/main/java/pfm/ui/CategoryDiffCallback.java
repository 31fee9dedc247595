/*
 * Tells DiffUtil how to compare CategoriesTransaction items for TransactionsAdapter: two items are
 * the same row when their transaction IDs match, and that row needs no rebind when the objects are
 * equal.
 */
package pfm.ui;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryDiffCallback extends DiffUtil.ItemCallback<CategoriesTransaction> {
    /**
     * Stateless, so one shared instance serves every adapter.
     */
    public static final CategoryDiffCallback INSTANCE = new CategoryDiffCallback();

    @Override
    public boolean areItemsTheSame(CategoriesTransaction oldItem, CategoriesTransaction newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // areEqual is null-safe, so two items whose IDs are both null count as the same row.
        return Intrinsics.areEqual((Object) oldItem.getTransactionID(), (Object) newItem.getTransactionID());
    }

    @Override
    public boolean areContentsTheSame(CategoriesTransaction oldItem, CategoriesTransaction newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Relies on CategoriesTransaction.equals, so a change in any compared field triggers a
        // rebind.
        return Intrinsics.areEqual((Object) oldItem, (Object) newItem);
    }
}
