/*
 * Keeps the recurrence dropdown of the reminder dialog in step with the dialog's selected
 * recurrence. It also shows or hides the recurrence options.
 */
package pfm.reminder;

import android.view.View;
import android.widget.AdapterView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.EventRecurrence;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderRecurrenceItemSelectedListener extends OutlineRoundedDropDownSpinner.OnItemSelectedListenerAdapter {

    public final OutlineRoundedDropDownSpinner spinner;
    public final ManageReminderDialog dialog;

    public ReminderRecurrenceItemSelectedListener(OutlineRoundedDropDownSpinner spinner,
                                                  ManageReminderDialog dialog) {
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label comes from the dialog's current selection, not from position or id, so it
        // reflects whatever the dialog holds when this callback runs.
        spinner.setText(
                dialog.getSelectedRecurrence().getSecond(),
                false
        );
        // Recurrence options are only shown when a recurrence is chosen.
        dialog.binding.recurrenceOptions.setVisibility(
                Intrinsics.areEqual(
                        dialog.getSelectedRecurrence().getFirst(),
                        EventRecurrence.NONE.getValue()
                ) ? View.GONE : View.VISIBLE
        );
    }
}
