package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar;

import app.binding.ScreenBinding;
import app.dialog.StringCallback;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Reminder;

import dialogs.DialogHelper;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the option picked for one reminder. Only "delete" and "edit" act, and any other id is
 * ignored.
 */
public final class ReminderOptionListener implements StringCallback {
    public final PfmCalendarFragment fragment;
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
        int defaultValue = PfmCalendarFragment.DEFAULT_VALUE;
        pfmCalendarFragment.getClass();
        if (Intrinsics.areEqual(optionId, "delete")) {
            // The confirmation text takes the reminder description as its single format argument.
            String format = String.format(pfmCalendarFragment.getLanguageApi().encrypt("Calendar", "reminderDeleteConfirmation"), Arrays.copyOf(new Object[]{reminder.description}, 1));
            DialogHelper.showConfirmationDialog(pfmCalendarFragment, pfmCalendarFragment.getLanguageApi(), "", format, null, null, null, new PfmCalendarFragment$onSelectedOption$1(pfmCalendarFragment, reminder), 56);
        } else if (Intrinsics.areEqual(optionId, "edit")) {
            int requestCode = ManageReminderDialog.REQUEST_CODE;
            // binding must already exist, or an uninitialized-property exception is thrown. The
            // edit dialog opens on the calendar's currently selected date, read from the view
            // bound as stepLayout.
            ScreenBinding screenBinding = pfmCalendarFragment.binding;
            if (screenBinding != null) {
                ManageReminderDialog.Companion.newInstance(((MaterialCalendarView) screenBinding.stepLayout).getSelectedDate(), reminder, new PfmCalendarFragment$onSelectedOption$2(pfmCalendarFragment)).show(pfmCalendarFragment.getChildFragmentManager(), "");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
