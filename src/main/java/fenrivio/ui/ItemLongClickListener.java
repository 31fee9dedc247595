/*
 * Decides what a long press on a message row does to the adapter's shared selection. It reads the
 * row's bound item from the holder and checks it against selectedItems and selectionMode, then
 * leaves the actual add or remove to the holder's toggleSelection.
 */
package fenrivio.ui;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessageListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final MessageListAdapter.MessageViewHolder holder;

    public ItemLongClickListener(MessageListAdapter.MessageViewHolder messageViewHolder, MessageListAdapter messageListAdapter) {
        this.holder = messageViewHolder;
        this.adapter = messageListAdapter;
    }

    public final MessageListAdapter adapter;

    // Items of post type 4 are never selected; otherwise a long press starts selection
    // mode when nothing is selected, or toggles an item that is already selected.
    public boolean onLongClick(View view) {
        MessageListAdapter.MessageViewHolder messageViewHolder = this.holder;
        MessageListAdapter messageListAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(messageViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(messageListAdapter, "this$1");
        MessageListItem item = messageViewHolder.item;
        // item is set only when the row is bound, so a press on a row that was never bound throws
        // here.
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        Integer postTypeID = item.getPostTypeID();
        if (postTypeID == null || postTypeID.intValue() != 4) {
            if (messageListAdapter.selectedItems.size() == 0) {
                // The mode must be on before toggleSelection runs, because that method ignores
                // calls while the mode is off. The first long press therefore selects this row and
                // the count becomes 1.
                messageListAdapter.selectionMode.setValue(true);
            } else {
                MessageListItem current = messageViewHolder.item;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                if (!messageListAdapter.selectedItems.contains(current)) {
                    // Example: with two other rows selected, a long press on an unselected row
                    // ends here and changes nothing.
                    return true;
                }
            }
            messageViewHolder.toggleSelection();
        }
        // Returning true consumes the press, so Android does not also deliver a click to the row.
        return true;
    }
}
