/*
 * Reacts to taps on a message row: a tap opens a bottom sheet of options built from the current
 * folder and the message's state, and a long tap opens the thread. Picking an option turns it into
 * a JSON payload handed back to the fragment, which does the work: a one-element thread array for
 * archiving, or an object mapping a post id to a status for marking. The handler keeps only the
 * fragment it was built with, so every action runs against that fragment.
 */
package app.fenrivio.ui2;

import app.dialog.StringCallback;
import app.fenrivio.FenriVioMenuVisibility;
import storage.SecureStorage;
import session.SessionHolder;

import com.seldedex.holos.data.model.response.SetLegalEntityResult;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessageListItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import fenrivio.ui.MessageListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageItemActionHandler implements MessageListAdapter.MessageItemListener {
    public final MessagesFragment fragment;

    public MessageItemActionHandler(final MessagesFragment messagesFragment) {
        this.fragment = messagesFragment;
    }

    @Override
    public final void onItemClick(final MessageListItem messageListItem) {
        int folderType = this.fragment.getPostTypeId();
        SecureStorage languageApi = this.fragment.getLanguageApi();
        Intrinsics.checkNotNullParameter(languageApi, "languageApi");
        ArrayList<OptionItem> options = new ArrayList<>();
        // In folder type 4 no options are added, so the sheet is shown with an empty list; every
        // other folder gets Archive plus one of the two mark options.
        if (folderType != 4) {
            options.add(new OptionItem("Archive", "ic_arhiviraj_poruku.png",
                    languageApi.getText("FenriVioContextMenuOptions", "archive"), null));
            // Only post state 1 offers MarkAsRead; any other state offers MarkAsUnread, so exactly
            // one of the two is listed.
            boolean offerMarkAsRead = messageListItem.getPostStateID() == 1;
            options.add(offerMarkAsRead
                    ? new OptionItem("MarkAsRead", "ic_oznaci_kao_procitano.png",
                    languageApi.getText("FenriVioContextMenuOptions", "markAsRead"), null)
                    : new OptionItem("MarkAsUnread", "ic_oznaci_kao_neprocitano.png",
                    languageApi.getText("FenriVioContextMenuOptions", "markAsUnread"), null));
        }
        final OptionsBottomSheetDialog invoke = OptionsBottomSheetDialog.Companion.newInstance(options);
        final MessagesFragment messagesFragment = this.fragment;
        invoke.setItemClickListener(new StringCallback() {
            @Override
            public final void accept(String optionId) {
                try {
                    Intrinsics.checkNotNullParameter(optionId, "optionId");
                    // The id is matched first by its hashCode and then confirmed with equals, so a
                    // different string sharing a hash falls through without acting.
                    int hashCode = optionId.hashCode();
                    if (hashCode != -1203155480) {
                        if (hashCode == 916551842) {
                            if (optionId.equals("Archive")) {
                                SetLegalEntityResult team = SessionHolder.legalEntityResult;
                                // Archiving needs a legal entity with a ticket in the session;
                                // without one the pick does nothing and no error is shown.
                                if (team != null && team.getTicket() != null) {
                                    // For thread id 7 this sends the string [7].
                                    messagesFragment.deleteThread(new JSONArray().put(messageListItem.getThreadID()).toString());
                                }
                            }
                        } else if (hashCode != 927834254) {
                            if (hashCode == 2079076917 && optionId.equals("MarkAsRead")) {
                                JSONObject jSONObject = new JSONObject();
                                String postId = String.valueOf(messageListItem.getPostID());
                                // Post id 42 gives {"42":"READ"}; the id becomes the key, so one
                                // object marks one post.
                                jSONObject.put(postId, "READ");
                                messagesFragment.updatePostStatus(jSONObject.toString());
                            }
                        } else if (optionId.equals("MarkAsUnread")) {
                            JSONObject jSONObject = new JSONObject();
                            String postId = String.valueOf(messageListItem.getPostID());
                            // Marking unread sets the status back to CREATED rather than to a
                            // separate unread value.
                            jSONObject.put(postId, "CREATED");
                            messagesFragment.updatePostStatus(jSONObject.toString());
                        }
                    } else if (!optionId.equals("DownloadAttachments")) {
                    }
                } catch (JSONException e) {
                    throw rethrow(e);
                }
            }
        });
        invoke.show(messagesFragment.getChildFragmentManager(), "");
    }

    @Override
    public final void onItemLongClick(final MessageListItem messageListItem) {
        try {
            // The EventBus event is posted only after openMessage returns without throwing.
            this.fragment.openMessage(messageListItem.getThreadID());
            EventBus.getDefault().post(new FenriVioMenuVisibility(false));
        } catch (Exception unused) {
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the JSONException leaves accept
        // unwrapped; this method always throws, so the caller's throw statement is never reached.
        throw (T) thrown;
    }
}
