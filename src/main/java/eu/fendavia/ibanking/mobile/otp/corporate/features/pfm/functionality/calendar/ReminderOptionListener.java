/*
 * Carries out the option a user picks from a reminder's menu on the calendar screen. A delete pick
 * asks for confirmation with the reminder's description in a translated template and, once
 * confirmed, asks the view model to delete the reminder by its id as a string. An edit pick opens
 * the manage-reminder dialog for the calendar's selected date and the reminder, and reloads the
 * reminders when that dialog's callback runs. Any other id is ignored.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar;

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentCalendarBinding;
import app.dialog.StringCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Reminder;

import dialogs.DialogHelper;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderOptionListener implements StringCallback {
    public final PfmCalendarFragment fragment;
    /**
     * The reminder the menu was opened for; both actions use this instance as captured, without
     * looking it up again.
     */
    public final Reminder reminder;

    public ReminderOptionListener(PfmCalendarFragment fragment, Reminder reminder) {
        this.fragment = fragment;
        this.reminder = reminder;
    }

    @Override // app.dialog.StringCallback
    public final void accept(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        PfmCalendarFragment pfmCalendarFragment = this.fragment;
        Reminder reminder = this.reminder;
        pfmCalendarFragment.getClass();
        // areEqual compares strings by content and accepts nulls, so an id that is neither delete
        // nor edit falls through with no action.
        if (Intrinsics.areEqual(optionId, "delete")) {
            String format = String.format(pfmCalendarFragment.getLanguageApi().getText("Calendar", "reminderDeleteConfirmation"), Arrays.copyOf(new Object[]{reminder.getDescription()}, 1));
            DialogHelper.showConfirmationDialog(pfmCalendarFragment, pfmCalendarFragment.getLanguageApi(), "", format, null, null, null, () -> {
                // The id is sent in its decimal string form, so a reminder id of 42 becomes the
                // string 42.
                pfmCalendarFragment.getViewModel().deleteReminder(String.valueOf(reminder.getReminderID()));
                return Unit.INSTANCE;
            }, 56);
        } else if (Intrinsics.areEqual(optionId, "edit")) {
            FragmentCalendarBinding screenBinding = pfmCalendarFragment.binding;
            // The binding is null when the fragment has no view, and the edit then throws instead
            // of opening the dialog.
            if (screenBinding != null) {
                ManageReminderDialog.Companion.newInstance(screenBinding.calendarView.getSelectedDate(), reminder, () -> {
                    pfmCalendarFragment.loadReminders();
                    return Unit.INSTANCE;
                }).show(pfmCalendarFragment.getChildFragmentManager(), "");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
