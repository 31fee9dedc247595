/*
 * Tells ListAdapter how transaction lists differ: two transactions are the same row when their IDs
 * are equal under a null-safe comparison, and a matched row is unchanged when the two objects are
 * equal. Its single INSTANCE is stateless and is shared by TransactionAdapter.
 */
package budget.adapters;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Transaction;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionDiffCallback extends DiffUtil.ItemCallback {
    public static final TransactionDiffCallback INSTANCE = new TransactionDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Transaction oldTransaction = (Transaction) oldItem;
        Transaction newTransaction = (Transaction) newItem;
        Intrinsics.checkNotNullParameter(oldTransaction, "oldItem");
        Intrinsics.checkNotNullParameter(newTransaction, "newItem");
        // equals on the whole transaction decides whether a matched row must be rebound.
        return Intrinsics.areEqual(oldTransaction, newTransaction);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Transaction oldTransaction = (Transaction) oldItem;
        Transaction newTransaction = (Transaction) newItem;
        Intrinsics.checkNotNullParameter(oldTransaction, "oldItem");
        Intrinsics.checkNotNullParameter(newTransaction, "newItem");
        return Intrinsics.areEqual(oldTransaction.getId(), newTransaction.getId());
    }
}
