package budget.adapters;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Transaction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Transactions are the same row when id matches. Contents are compared with the whole object's
 * equals, so an edited amount or description rebinds the row in place.
 */
public final class TransactionDiffCallback extends DiffUtil.ItemCallback {
    public static final TransactionDiffCallback INSTANCE = new TransactionDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        Transaction transaction = (Transaction) obj;
        Transaction transaction2 = (Transaction) obj2;
        Intrinsics.checkNotNullParameter(transaction, "oldItem");
        Intrinsics.checkNotNullParameter(transaction2, "newItem");
        return Intrinsics.areEqual(transaction, transaction2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        Transaction transaction = (Transaction) obj;
        Transaction transaction2 = (Transaction) obj2;
        Intrinsics.checkNotNullParameter(transaction, "oldItem");
        Intrinsics.checkNotNullParameter(transaction2, "newItem");
        return Intrinsics.areEqual(transaction.getId(), transaction2.getId());
    }
}
