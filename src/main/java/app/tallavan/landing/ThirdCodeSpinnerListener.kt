package app.tallavan.landing

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

/**
 * Selection listener for a dropdown on the Foreign Payment Landing screen.
 *
 * [fragment]: reference to QuariTiaOrderLandingFragment to update selectedCurrency.
 * [spinner]: the OutlineRoundedDropDownSpinner displaying the list.
 *
 * When an item is selected, this listener stores its code in fragment.selectedCurrency
 * and updates the dropdown's displayed text to the item's displayInfo.
 */
class ThirdCodeSpinnerListener (
    private val fragment: QuariTiaOrderLandingFragment,
    private val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {
    /**
     * The fragment keeps only the code, so the text shown to the user comes from this setText call
     * alone. Unlike the beneficiary country listener, an existing error on the dropdown is not
     * cleared.
     */
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        fragment.selectedCurrency = item.code
        spinner.setText(item.displayInfo)
    }
}
