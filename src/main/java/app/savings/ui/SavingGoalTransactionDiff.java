/*
 * Diff rules for saving goal transaction lists, shared as one instance with no state. Rows match
 * when their ids are equal, including when both are null. A matched row is rebound only when
 * equals reports that the transactions differ.
 */
package app.savings.ui;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class SavingGoalTransactionDiff extends DiffUtil.ItemCallback<SavingGoalTransaction> {
    public static final SavingGoalTransactionDiff INSTANCE = new SavingGoalTransactionDiff();

    @Override
    public final boolean areItemsTheSame(SavingGoalTransaction oldItem, SavingGoalTransaction newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public final boolean areContentsTheSame(SavingGoalTransaction oldItem, SavingGoalTransaction newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Content comparison relies on SavingGoalTransaction.equals over the whole object.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
