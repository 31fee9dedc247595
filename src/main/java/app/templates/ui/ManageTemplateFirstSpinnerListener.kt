/*
 * Handles a pick in a drop-down spinner by clearing the spinner's error state, storing the item's
 * code in the fragment's bankCountryCode and showing the item's display text in the spinner.
 */
package app.templates.ui

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class ManageTemplateFirstSpinnerListener(
    val fragment: ManageTemplateFragment, val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        spinner.clearError()
        // The fragment keeps the code, not the display text.
        fragment.bankCountryCode = item.code
        spinner.setText(item.displayInfo)
    }
}
