/*
 * Observes operation results for MessagePreviewFragment, with type choosing one of two handlers
 * for the same fragment. With type 0, a successful download hands the non-null Attachment to
 * MessagePreviewFragment$onAttachmentDownloadSuccess$1$1 through AmountFormatter.launch on the
 * fragment's lifecycle scope. An error with type 0 ends the pending attachment view's loading
 * state and shows a bottom sheet with translated General texts. With any other type, success only
 * posts a MessageListRefreshEvent for entryPost's post type. Unlike
 * MessagePreviewCallbacks.onChanged, neither handler touches the progress bar or navigates.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.core2.AmountFormatter;
import app.core2.OperationResult;
import app.fenrivio.MessageListRefreshEvent;
import app.network.NetworkError;
import dialogs.DialogHelper;

import attachment.AttachmentView;


import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessagePreviewItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.Attachment;

import java.text.SimpleDateFormat;

import kotlin.jvm.internal.Intrinsics;

public final class MessagePreviewSwitchObserver implements Observer {
    // 0 handles attachment download results, any other value handles message updates
    public final int type;
    public final MessagePreviewFragment fragment;

    public MessagePreviewSwitchObserver(MessagePreviewFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object p1) {
        switch (this.type) {
            case 0:
                MessagePreviewFragment this$0 = this.fragment;
                OperationResult state = (OperationResult) p1;
                SimpleDateFormat dateFormat = MessagePreviewFragment.DATE_TIME_FORMAT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (state instanceof OperationResult.Success) {
                    Attachment attachment = (Attachment) ((OperationResult.Success) state).value;
                    // A Success whose value is null falls through to break and does nothing, and
                    // pendingAttachmentView is not touched.
                    if (attachment != null) {
                        AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(this$0), null, null, new MessagePreviewFragment$onAttachmentDownloadSuccess$1$1(attachment, this$0, null), 3);
                        return;
                    }
                } else if (state instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) state).error;
                    AttachmentView attachmentView = this$0.pendingAttachmentView;
                    // pendingAttachmentView may be null; in that case only setLoading is skipped,
                    // and the message check below still runs.
                    if (attachmentView != null) {
                        attachmentView.setLoading(false);
                    }
                    // A null error.message shows no dialog, so the only visible effect is
                    // setLoading(false), and only if a view was pending.
                    if (error.message != null) {
                        DialogHelper.showRejectedBottomSheet(this$0, this$0.getTranslation("General", "error"), error.message, this$0.getTranslation("General", "ok"));
                        return;
                    }
                } else {
                    boolean areEqual = state instanceof OperationResult.Loading;
                }
                break;
            default:
                MessagePreviewFragment this$02 = this.fragment;
                OperationResult state2 = (OperationResult) p1;
                SimpleDateFormat dateFormat2 = MessagePreviewFragment.DATE_TIME_FORMAT;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Only Success is acted on here, so an Error or Loading state for a message update
                // shows nothing to the user.
                if (state2 instanceof OperationResult.Success) {
                    MessagePreviewItem messagePreviewItem = this$02.entryPost;
                    // entryPost must be set before a Success arrives, otherwise an
                    // UninitializedPropertyAccessException is thrown.
                    if (messagePreviewItem != null) {
                        Integer messagePostType = messagePreviewItem.postTypeID;
                        i00.b_2.b().e(new MessageListRefreshEvent(messagePostType));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("entryPost");
                    throw null;
                }
                break;
        }
    }
}
