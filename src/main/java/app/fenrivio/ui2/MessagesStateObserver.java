/*
 * Drives the messages screen from two kinds of observed state, chosen by the kind given at
 * construction: kind 0 receives a Boolean that switches between the input view and the inbox view,
 * and any other kind receives an OperationResult from an archive request. Both paths read the
 * fragment's binding, which must already be set when a value arrives, otherwise an
 * uninitialized-property exception is thrown. The archive path pairs each finished state with
 * hiding the footer progress bar, so Success and Error both stop the spinner.
 */
package app.fenrivio.ui2;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import dialogs.DialogHelper;
import app.binding.OtpScreenBinding;
import app.core2.OperationResult;
import app.network.NetworkError;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MessagesStateObserver implements Observer {
    /**
     * 0 selects the Boolean visibility handler; every other value, not just 1, selects the
     * OperationResult handler.
     */
    public final int kind;
    public final MessagesFragment fragment;

    public MessagesStateObserver(MessagesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                MessagesFragment messagesFragment = this.fragment;
                // The if below unboxes this value, so a null emission throws NullPointerException.
                Boolean visible = (Boolean) o;
                int companion = MessagesFragment.COMPANION;
                Intrinsics.checkNotNullParameter(messagesFragment, "this$0");
                // True shows the inputField group and hides guidelineBottom; false does the
                // reverse and also resets the title.
                if (visible) {
                    OtpScreenBinding binding = messagesFragment.binding;
                    // The binding is re-read before each use rather than kept in a local, and each
                    // read is null-checked the same way.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.setVisible((Group) binding.inputField);
                    OtpScreenBinding binding1 = messagesFragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.setGone((Group) binding1.guidelineBottom);
                } else {
                    OtpScreenBinding binding = messagesFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Only the hidden state resets the title, using languageApi.getText with the
                    // inbox title key. The visible state leaves the title unchanged.
                    binding.titleText.setText(messagesFragment.getLanguageApi().getText("FenriVio", "inboxTitle"));
                    OtpScreenBinding binding1 = messagesFragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.setGone((Group) binding1.inputField);
                    OtpScreenBinding binding2 = messagesFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.setVisible((Group) binding2.guidelineBottom);
                }
                break;
            }
            default: {
                MessagesFragment messagesFragment = this.fragment;
                // The cast assumes observers of any kind other than 0 only receive OperationResult
                // values; any other type throws ClassCastException.
                OperationResult state = (OperationResult) o;
                int companion = MessagesFragment.COMPANION;
                Intrinsics.checkNotNullParameter(messagesFragment, "this$0");
                if (state instanceof OperationResult.Success) {
                    // Success shows the archive confirmation dialog, then hides progress and
                    // reloads the list with refreshMessages.
                    DialogHelper.showInfoDialog(messagesFragment, messagesFragment.localize("FenriVio", "archive"), messagesFragment.localize("FenriVio", "archiveSuccessMessage"), messagesFragment.localize("General", "ok"));
                    OtpScreenBinding binding = messagesFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hideProgress((ProgressBar) binding.footerText);
                    messagesFragment.refreshMessages();
                } else if (state instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) state).error;
                    OtpScreenBinding binding = messagesFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hideProgress((ProgressBar) binding.footerText);
                    String message = networkError.message;
                    // An Error whose NetworkError has no message only hides progress, with no
                    // dialog.
                    if (message != null) {
                        DialogHelper.showErrorDialog(messagesFragment, message);
                    }
                } else if (state instanceof OperationResult.Loading) {
                    // Loading only calls showLoading; hiding the progress bar happens in the
                    // Success and Error branches.
                    messagesFragment.showLoading();
                }
                break;
            }
        }
    }
}
