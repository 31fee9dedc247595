/*
 * Tells ListAdapter's diffing how to match Rule items between old and new lists: identity by id,
 * content by full equality. The callback holds no state, so the single shared INSTANCE serves
 * every adapter.
 */
package ui.pfm.rules;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RuleDiffCallback extends DiffUtil.ItemCallback<Rule> {

    public static final RuleDiffCallback INSTANCE = new RuleDiffCallback();

    // Same rule when the ids match
    @Override
    public boolean areItemsTheSame(@NotNull Rule oldItem, @NotNull Rule newItem) {
        // Two null ids also count as the same item.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    // Same content when the rules are equal
    @Override
    public boolean areContentsTheSame(@NotNull Rule oldItem, @NotNull Rule newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

}
