/*
 * Keeps the transaction type dropdown of the reminder dialog labelled with the dialog's selected
 * transaction type.
 */
package pfm.reminder;

import android.view.View;
import android.widget.AdapterView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

public final class ReminderTypeItemSelectedListener extends OutlineRoundedDropDownSpinner.OnItemSelectedListenerAdapter {

    public final OutlineRoundedDropDownSpinner spinner;
    public final ManageReminderDialog dialog;

    public ReminderTypeItemSelectedListener(OutlineRoundedDropDownSpinner spinner,
                                            ManageReminderDialog dialog) {
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label comes from the pair the dialog returns, not from position or id, so it shows
        // whatever the dialog holds when this callback runs.
        spinner.setText(
                dialog.getSelectedTransactionType().getSecond(),
                false
        );

    }
}
