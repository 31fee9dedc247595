/*
 * Runs on each pick from the dropdown and writes straight into the landing fragment, so
 * selectedBankCountry always holds the code of the last pick. Nothing is returned or validated
 * here.
 */
package app.tallavan.landing

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

/** The bank country picked on the foreign payment landing screen: its code is kept, its name shown. */
class PaymentSpinnerSelectionListener (
    private val fragment: QuariTiaOrderLandingFragment,
    private val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        // Clearing first removes an error left by an earlier check once a country is picked. The
        // expense-bearer listener has no such step.
        spinner.clearError()
        fragment.selectedBankCountry = item.code
        spinner.setText(item.displayInfo)
    }
}
