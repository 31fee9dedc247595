/*
 * Dispatches key events for one of two dialog hosts chosen by variant: 0 treats host as a
 * PinInputBottomSheet, any other value as a ChooseLegalEntityDialog. In both branches only the
 * back key runs the host's callback and is consumed. Every other key returns false, so the dialog
 * keeps its default key handling.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class KeyEventHandler implements DialogInterface.OnKeyListener {
    public final int variant;
    public final DialogFragment host;

    public KeyEventHandler(DialogFragment dialog, int variant) {
        this.variant = variant;
        this.host = dialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Each branch casts host to the type that matches variant, so a host of the wrong type
        // throws ClassCastException.
        switch (this.variant) {
            case 0:
                PinInputBottomSheet pinInputBottomSheet = (PinInputBottomSheet) this.host;
                Intrinsics.checkNotNullParameter(pinInputBottomSheet, "this$0");
                // Only the back key on release (ACTION_UP) is handled. Other keys pass through.
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                Function0<Unit> onDismissAction = pinInputBottomSheet.getOnDismissAction();
                // The back release is consumed even when no dismiss action is set, so in that case
                // the back key does nothing.
                if (onDismissAction != null) {
                    onDismissAction.invoke();
                    return true;
                }
                return true;
            default:
                ChooseLegalEntityDialog chooseLegalEntityDialog = (ChooseLegalEntityDialog) this.host;
                Intrinsics.checkNotNullParameter(chooseLegalEntityDialog, "this$0");
                // This branch has no action filter, so both the press and the release of back
                // reach the callback.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                Function0<Unit> onClose = chooseLegalEntityDialog.getOnClose();
                if (onClose != null) {
                    onClose.invoke();
                    chooseLegalEntityDialog.dismiss();
                    return true;
                }
                // With no onClose set, this throws UninitializedPropertyAccessException and the
                // dialog is not dismissed.
                Intrinsics.throwUninitializedPropertyAccessException("onClose");
                throw null;
        }
    }
}
