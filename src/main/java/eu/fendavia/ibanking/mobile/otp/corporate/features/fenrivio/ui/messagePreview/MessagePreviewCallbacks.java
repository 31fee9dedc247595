/*
 * Handles two callbacks for MessagePreviewFragment in one object: the result of a document-picking
 * activity and the state of an operation observed through LiveData. A picked document's Uri goes
 * to MessagePreviewFragment$documentLauncher$1$1 through AmountFormatter.launch on the fragment's
 * lifecycle scope. Any other outcome that is not a cancel goes to onDocumentPickFailed. For the
 * observed operation, success hides the progress bar, posts a MessageListRefreshEvent for the
 * post's type and calls n() on the fragment's NavController. An error hides the progress bar and
 * shows its message as a toast. onChanged reads the fragment's binding, and entryPost on success,
 * and throws if either is not yet set.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview;

import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import androidx.navigation.fragment.NavHostFragment;
import app.core2.AmountFormatter;
import app.core2.OperationResult;
import app.binding.ChooseLoginTypeBottomSheetBinding;
import app.fenrivio.MessageListRefreshEvent;
import app.network.NetworkError;
import dialogs.DialogHelper;


import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessagePreviewItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import java.text.SimpleDateFormat;

import kotlin.jvm.internal.Intrinsics;

public final class MessagePreviewCallbacks implements Observer, ActivityResultCallback {
    public final MessagePreviewFragment fragment;

    @Override
    public void onActivityResult(Object aResult) {
        boolean areEqual;

        ActivityResult result = (ActivityResult) aResult;
        MessagePreviewFragment this$0 = this.fragment;
        SimpleDateFormat dateFormat = MessagePreviewFragment.DATE_TIME_FORMAT;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int resultCode = result.getResultCode();
        // Activity.RESULT_OK (-1) goes on to the Uri check, and RESULT_CANCELED (0) returns
        // without any callback. Any other code, say 1, skips the Uri and goes straight to
        // onDocumentPickFailed.
        if (resultCode == -1) {
            areEqual = true;
        } else {
            if (resultCode == 0) {
                return;
            }
            areEqual = false;
        }
        Uri uri = null;
        if (areEqual) {
            Intent intent = result.getData();
            if (intent != null) {
                uri = intent.getData();
            }
            // A RESULT_OK with no Intent, or with an Intent that has no data, also ends in
            // onDocumentPickFailed, because uri stays null.
            if (uri != null) {
                // The launched work is tied to the fragment's lifecycle scope, so it is cancelled
                // if the fragment's lifecycle is destroyed before it finishes.
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(this$0), null, null, new MessagePreviewFragment$documentLauncher$1$1(this$0, uri, null), 3);
                return;
            }
        }
        this$0.onDocumentPickFailed();
    }

    @Override
    public void onChanged(Object p1) {
        MessagePreviewFragment this$0 = this.fragment;
        OperationResult state = (OperationResult) p1;
        SimpleDateFormat dateFormat = MessagePreviewFragment.DATE_TIME_FORMAT;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only Success and Error are handled; any other state, such as Loading, leaves the screen
        // unchanged.
        if (state instanceof OperationResult.Success) {
            ChooseLoginTypeBottomSheetBinding chooseLoginTypeBottomSheetBinding = this$0.binding;
            // binding is checked in Kotlin lateinit style: if it is unset, an
            // UninitializedPropertyAccessException is thrown and the throw null after it is never
            // reached.
            if (chooseLoginTypeBottomSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ProgressBar progressBar = (ProgressBar) chooseLoginTypeBottomSheetBinding.progressBar;
            ViewExtensionsKt.hide(progressBar);
            MessagePreviewItem messagePreviewItem = this$0.entryPost;
            if (messagePreviewItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("entryPost");
                throw null;
            }
            Integer messagePostType = messagePreviewItem.postTypeID;
            i00.b_2.b().e(new MessageListRefreshEvent(messagePostType));
            NavHostFragment.findNavController(this$0).n();
        } else if (state instanceof OperationResult.Error) {
            NetworkError error = ((OperationResult.Error) state).error;
            ChooseLoginTypeBottomSheetBinding chooseLoginTypeBottomSheetBinding2 = this$0.binding;
            if (chooseLoginTypeBottomSheetBinding2 != null) {
                ProgressBar progressBar2 = (ProgressBar) chooseLoginTypeBottomSheetBinding2.progressBar;
                ViewExtensionsKt.hide(progressBar2);
                // An error without a message only hides the progress bar, and no toast appears.
                if (error.message != null) {
                    DialogHelper.showToast(this$0, error.message);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public MessagePreviewCallbacks(MessagePreviewFragment fragment) {
        this.fragment = fragment;
    }
}
