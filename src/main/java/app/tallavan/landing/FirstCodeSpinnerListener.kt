/*
 * Handles a dropdown selection on the order landing screen. It clears the spinner's error, stores
 * the item's code as the fragment's selected beneficiary country and shows the item's display
 * text.
 */
package app.tallavan.landing

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class FirstCodeSpinnerListener (
    private val fragment: QuariTiaOrderLandingFragment,
    private val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        spinner.clearError()
        // The fragment keeps the code, while the spinner shows displayInfo.
        fragment.selectedBeneficiaryCountry = item.code
        spinner.setText(item.displayInfo)
    }
}
