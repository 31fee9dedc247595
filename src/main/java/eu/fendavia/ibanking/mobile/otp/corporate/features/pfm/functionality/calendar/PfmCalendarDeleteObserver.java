/*
 * Reacts to the result of deleting a calendar reminder on the calendar screen. A success shows a
 * translated success dialog whose action reloads the reminders. An error with a message shows that
 * message in an error dialog. Other result kinds, and errors without a message, give no feedback.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar;

import androidx.lifecycle.Observer;

import app.core2.OperationResult;

import dialogs.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PfmCalendarDeleteObserver implements Observer {
    public final PfmCalendarFragment fragment;

    public PfmCalendarDeleteObserver(PfmCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        PfmCalendarFragment pfmCalendarFragment = this.fragment;
        OperationResult result = (OperationResult) t;
        Intrinsics.checkNotNullParameter(pfmCalendarFragment, "this$0");
        // The result is matched by type, so only Success and Error get a response.
        if (result instanceof OperationResult.Success) {
            // Reminders reload only when DialogHelper runs the supplied callback, not as soon as
            // the success arrives.
            DialogHelper.showSuccessDialog(pfmCalendarFragment, pfmCalendarFragment.getLanguageApi().getText("Calendar", "successMessageTitle"), pfmCalendarFragment.getLanguageApi().getText("Calendar", "successDeleteMessage"), pfmCalendarFragment.getLanguageApi().getText("General", "ok"), () -> {
                pfmCalendarFragment.loadReminders();
                return Unit.INSTANCE;
            });
        } else if (result instanceof OperationResult.Error) {
            // The error's message is shown as it is; a null message skips the dialog entirely.
            String message = ((OperationResult.Error) result).error.message;
            if (message != null) {
                DialogHelper.showErrorDialog(pfmCalendarFragment, pfmCalendarFragment.translate("General", "error"), message, pfmCalendarFragment.translate("General", "ok"));
            }
        }
    }
}
