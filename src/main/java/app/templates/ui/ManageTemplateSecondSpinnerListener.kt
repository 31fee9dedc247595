/*
 * Handles a pick in a drop-down spinner by clearing the spinner's error state, storing the item's
 * code in the fragment's beneficiaryCountryCode and showing the item's display text in the
 * spinner.
 */
package app.templates.ui

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class ManageTemplateSecondSpinnerListener(
    val fragment: ManageTemplateFragment, val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        // Cleared first so an earlier error no longer shows once a value is picked.
        spinner.clearError()
        fragment.beneficiaryCountryCode = item.code
        spinner.setText(item.displayInfo)
    }
}
