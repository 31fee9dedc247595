/*
 * Opens a bottom sheet without search over the fragment's currencies, with its selected currency
 * pre-marked. The pick goes to a ThirdCodeSpinnerListener together with the currency spinner. The
 * list and the selection are read from the fragment at invoke time, so the sheet shows their
 * current values.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import app.tallavan.landing.ThirdCodeSpinnerListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog

internal class CurrencyDropdownAction(
    private val fragment: QuariTiaOrderLandingFragment,
    private val currencySpinner: OutlineRoundedDropDownSpinner,
) : Function0<Unit> {

    override fun invoke() {
        OutlineDropDownBottomSheetDialog.newInstance(
            items = fragment.currencies,
            selectedId = fragment.selectedCurrency
        ).apply {
            setOutlineDropDownSpinnerSelectedListener(
                ThirdCodeSpinnerListener(fragment, currencySpinner)
            )
            show(fragment.childFragmentManager, "")
        }
    }
}
