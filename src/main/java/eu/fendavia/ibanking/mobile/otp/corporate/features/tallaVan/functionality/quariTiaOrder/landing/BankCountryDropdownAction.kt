/*
 * Opens a searchable bottom-sheet picker over the fragment's countries list, with the fragment's
 * current bank country pre-selected. The user's pick goes to a PaymentSpinnerSelectionListener
 * bound to the bank-country spinner. The search title is read from the language resources under
 * the QuariTia.Landing group.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import app.tallavan.landing.PaymentSpinnerSelectionListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog

internal class BankCountryDropdownAction(
    private val fragment: QuariTiaOrderLandingFragment,
    private val bankCountrySpinner: OutlineRoundedDropDownSpinner,
) : Function0<Unit> {

    override fun invoke() {
        OutlineDropDownBottomSheetDialog.newInstance(
            items = fragment.countries,
            selectedId = fragment.selectedBankCountry,
            showSearch = true,
            searchTitle = fragment.languageApi.getString("QuariTia.Landing", "searchCountry")
        ).apply {
            setOutlineDropDownSpinnerSelectedListener(
                PaymentSpinnerSelectionListener(fragment, bankCountrySpinner)
            )
            // The sheet is shown through the fragment's child fragment manager, so it belongs to
            // the landing fragment.
            show(fragment.childFragmentManager, "")
        }
    }
}
