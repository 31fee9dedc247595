/*
 * Sets the text shown in a rules dialog dropdown spinner each time an item is picked. That text
 * comes from the dialog's current state rather than from the picked entry.
 */
package app.pfm.rules;

import android.view.View;
import android.widget.AdapterView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog.ManageRulesDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

public final class RulesAccountSpinnerListener extends OutlineRoundedDropDownSpinner.OnItemSelectedListenerAdapter {
    public final OutlineRoundedDropDownSpinner spinner;
    public final ManageRulesDialog dialog;

    public RulesAccountSpinnerListener(ManageRulesDialog manageRulesDialog, OutlineRoundedDropDownSpinner outlineRoundedDropDownSpinner) {
        this.spinner = outlineRoundedDropDownSpinner;
        this.dialog = manageRulesDialog;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is ignored. The text is the second value of getSelectedOrAnd().
        this.spinner.setText(this.dialog.getSelectedOrAnd().getSecond(), false);
    }
}
