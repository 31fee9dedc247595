/*
 * Tells RecyclerView's DiffUtil how to compare payment menu entries: entries are the same item
 * when they share a runtime class, and have the same contents when they are equal by equals.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import app.paymentmenu.PaymentMenuItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<PaymentMenuItem> {

    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    @Override
    public boolean areItemsTheSame(PaymentMenuItem oldItem, PaymentMenuItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity is the concrete class alone, so two entries of one subclass in a list count as
        // the same item.
        return Intrinsics.areEqual(oldItem.getClass(), newItem.getClass());
    }

    @Override
    public boolean areContentsTheSame(PaymentMenuItem oldItem, PaymentMenuItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
