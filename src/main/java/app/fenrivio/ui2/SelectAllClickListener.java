/*
 * Handles the selection toolbar on the messages screen, chosen by the kind given at construction:
 * kind 0 toggles select-all on the list adapter, and any other kind archives the selected threads.
 * Both read messagesAdapter from the fragment and throw an uninitialized-property exception if it
 * is not yet set, so these clicks must only arrive after the adapter is created. Archiving reads
 * the adapter's selectedItems, the same list the toggle fills or clears.
 */
package app.fenrivio.ui2;

import android.view.View;

import androidx.paging.PagingDataAdapter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessageListItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import fenrivio.ui.MessageListAdapter;

import org.json.JSONArray;

import app.binding.OtpScreenBinding;

public final class SelectAllClickListener implements View.OnClickListener {
    public final int kind;
    public final MessagesFragment fragment;

    public SelectAllClickListener(MessagesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MessagesFragment messagesFragment = this.fragment;
                int companion = MessagesFragment.COMPANION;
                Intrinsics.checkNotNullParameter(messagesFragment, "this$0");
                MessageListAdapter adapter = messagesFragment.messagesAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messagesAdapter");
                    throw null;
                }
                int size = adapter.selectedItems.size();
                PagingDataAdapter pagingAdapter = messagesFragment.messagesAdapter;
                if (pagingAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messagesAdapter");
                    throw null;
                }
                // Compares the selected count with the number of loaded items in the paging
                // snapshot: 3 of 10 selected selects all, 10 of 10 clears. An empty list gives 0 <
                // 0, so it takes the clear branch.
                if (size < pagingAdapter.snapshot().getItems().size()) {
                    MessageListAdapter currentAdapter = messagesFragment.messagesAdapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messagesAdapter");
                        throw null;
                    }
                    // Clearing before refilling keeps the earlier partial selection from being
                    // added twice.
                    currentAdapter.selectedItems.clear();
                    currentAdapter.selectedItems.addAll(currentAdapter.f().c);
                    currentAdapter.selectionMode.j(Boolean.TRUE);
                    currentAdapter.selectedCount.k(currentAdapter.selectedItems.size());
                    // A full rebind is used because the selection of every row can change at once.
                    currentAdapter.notifyDataSetChanged();
                    // In folder type 4 the contentLayout button is hidden once all items are
                    // selected; the clear branch does not show it again here.
                    if (messagesFragment.getFolderType() == 4) {
                        OtpScreenBinding binding = messagesFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.hide((StyleableImageButton) binding.contentLayout);
                    }
                } else {
                    MessageListAdapter currentAdapter = messagesFragment.messagesAdapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messagesAdapter");
                        throw null;
                    }
                    currentAdapter.clearSelection();
                }
                break;
            }
            default: {
                MessagesFragment messagesFragment = this.fragment;
                int companion = MessagesFragment.COMPANION;
                Intrinsics.checkNotNullParameter(messagesFragment, "this$0");
                MessageListAdapter adapter = messagesFragment.messagesAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messagesAdapter");
                    throw null;
                }
                JSONArray array = new JSONArray();
                // The cast assumes selectedItems is an ArrayList of MessageListItem. Thread ids 5
                // and 9 become ["5","9"], since each id is put as a string, and an empty selection
                // sends [].
                for (MessageListItem item : (ArrayList<MessageListItem>) adapter.selectedItems) {
                    array.put(String.valueOf(item.threadID));
                }
                messagesFragment.archiveMessages(array.toString());
                break;
            }
        }
    }
}
