/*
 * Handles clicks for two controls of MessagesFragment, and the action code given at construction
 * chooses the behavior. Action 0 opens the filter dialog built from the view model's initial and
 * applied filters, and applying it calls back into the fragment. Any other code collects the
 * selected messages that are not yet READ into a JSON object and asks the fragment to mark them
 * read. Checked exceptions from this work are rethrown unchecked through sneakyThrow.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessageListItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilterDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import fenrivio.ui.MessageListAdapter;

import org.json.JSONObject;

public final class MessagesFragmentClickListener implements View.OnClickListener {
    /**
     * 0 selects the filter dialog; every other value selects mark-as-read.
     */
    public final int action;
    public final MessagesFragment fragment;

    public MessagesFragmentClickListener(MessagesFragment messagesFragment, int i) {
        this.action = i;
        this.fragment = messagesFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.action) {
                case 0:
                    MessagesFragment messagesFragment = this.fragment;
                    int i = MessagesFragment.DEFAULT_PAGE;
                    Intrinsics.checkNotNullParameter(messagesFragment, "this$0");
                    MessagesViewModel viewModel = messagesFragment.getViewModel();
                    MessagesFilter messagesFilter2 = viewModel.appliedFilter;
                    // The dialog opens only when a filter has been applied; otherwise the click
                    // does nothing.
                    if (messagesFilter2 != null) {
                        int i2 = MessagesFilterDialog.DEFAULT_INDEX;
                        MessagesFilterDialog.Companion companion = MessagesFilterDialog.Companion;
                        MessagesFilter messagesFilter3 = viewModel.initialFilter;
                        // An applied filter requires an initial filter too; if it is missing,
                        // checkNotNull throws a NullPointerException.
                        Intrinsics.checkNotNull(messagesFilter3);
                        MessagesFilterDialog newInstance = companion.newInstance(messagesFilter3, messagesFilter2);
                        // The callback is attached before show so that applying the dialog reaches
                        // this fragment.
                        newInstance.onApply = new MessagesFragment$openMessagesFilterDialog$1$1(messagesFragment);
                        newInstance.show(messagesFragment.getChildFragmentManager(), "");
                        return;
                    }
                    return;
                default:
                    MessagesFragment messagesFragment2 = this.fragment;
                    int i3 = MessagesFragment.DEFAULT_PAGE;
                    Intrinsics.checkNotNullParameter(messagesFragment2, "this$0");
                    MessageListAdapter messageListAdapter = messagesFragment2.messagesAdapter;
                    // The adapter must be set up before this control can be clicked, or the click
                    // throws.
                    if (messageListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messagesAdapter");
                        throw null;
                    }
                    // Maps each postID, as a string, to "READ". Selecting post 17 in state UNREAD
                    // and post 18 in state READ gives {"17":"READ"}, and a repeated postID
                    // collapses to a single key.
                    JSONObject jSONObject = new JSONObject();
                    for (MessageListItem next : (ArrayList<MessageListItem>) messageListAdapter.selectedItems) {
                        if (!Intrinsics.areEqual(next.postStateCode, "READ")) {
                            jSONObject.put(String.valueOf(next.postID), "READ");
                        }
                    }
                    // Makes no request when nothing is selected or every selected message is
                    // already read.
                    if (jSONObject.length() > 0) {
                        messagesFragment2.markMessagesAsRead(jSONObject.toString());
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares JSONException, which onClick cannot declare, so it is passed
            // on unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
