/*
 * Sets the displayed text of a rules dialog dropdown spinner after each pick. It shows either a
 * localized all-accounts label or the custom name of the dialog's selected product.
 */
package app.pfm.rules;

import android.view.View;
import android.widget.AdapterView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog.ManageRulesDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

public final class RulesFilterSpinnerListener extends OutlineRoundedDropDownSpinner.OnItemSelectedListenerAdapter {
    public final ManageRulesDialog dialog;
    public final OutlineRoundedDropDownSpinner spinner;

    public RulesFilterSpinnerListener(ManageRulesDialog manageRulesDialog, OutlineRoundedDropDownSpinner outlineRoundedDropDownSpinner) {
        this.dialog = manageRulesDialog;
        this.spinner = outlineRoundedDropDownSpinner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String text;
        OutlineRoundedDropDownSpinner outlineRoundedDropDownSpinner = this.spinner;
        // Position 0 shows the localized all-accounts label. Any other position shows the name of
        // the dialog's selected product, not the item at position.
        if (position == 0) {
            text = this.dialog.getLocalization().getString("CalraLix", "allAccounts");
        } else {
            // getSelectedProduct() is used without a null check, so for any position other than 0
            // the dialog must already hold a selected product.
            String productName = this.dialog.getSelectedProduct().getProductCustomName();
            // A product without a custom name shows an empty text rather than passing null to
            // setText.
            if (productName == null) {
                productName = "";
            }
            text = productName;
        }
        outlineRoundedDropDownSpinner.setText(text, false);
    }
}
