/*
 * Stores the chosen item's code as the fragment's selected payment instrument and shows the item's
 * display text in the spinner. Unlike the first-code listener, it does not clear any error shown
 * on the spinner.
 */
package app.tallavan.landing

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class FourthCodeSpinnerListener (
    private val fragment: QuariTiaOrderLandingFragment,
    private val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        // Only the code reaches the fragment; displayInfo is used just for the spinner's text.
        fragment.selectedPaymentInstrument = item.code
        spinner.setText(item.displayInfo)
    }
}
