/*
 * DiffUtil item callback shared by the category adapter through one stateless instance. Rows count
 * as the same item when their getId values match. Their contents count as unchanged when the two
 * category objects are equal.
 */
package solteTec.adapter;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalCategory;

import kotlin.jvm.internal.Intrinsics;

public final class SavingGoalCategoryDiffCallback extends DiffUtil.ItemCallback {
    public static final SavingGoalCategoryDiffCallback instance = new SavingGoalCategoryDiffCallback();

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        SavingGoalCategory oldCategory = (SavingGoalCategory) oldItem;
        SavingGoalCategory newCategory = (SavingGoalCategory) newItem;
        Intrinsics.checkNotNullParameter(oldCategory, "oldItem");
        Intrinsics.checkNotNullParameter(newCategory, "newItem");

        // Null-safe comparison, so two categories whose ids are both null count as the same item.
        return Intrinsics.areEqual(oldCategory.getId(), newCategory.getId());
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        SavingGoalCategory oldCategory = (SavingGoalCategory) oldItem;
        SavingGoalCategory newCategory = (SavingGoalCategory) newItem;
        Intrinsics.checkNotNullParameter(oldCategory, "oldItem");
        Intrinsics.checkNotNullParameter(newCategory, "newItem");

        // Compares the whole objects with equals, so any field difference that equals detects
        // causes the row to rebind.
        return Intrinsics.areEqual(oldCategory, newCategory);
    }
}
