/*
 * Shows the same searchable countries list as the bank-country picker, but pre-selects the
 * fragment's beneficiary country. The choice is routed to a FirstCodeSpinnerListener tied to the
 * beneficiary-country spinner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import app.tallavan.landing.FirstCodeSpinnerListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog

internal class BeneficiaryCountryDropdownAction(
    private val fragment: QuariTiaOrderLandingFragment,
    private val beneficiaryCountrySpinner: OutlineRoundedDropDownSpinner,
) : Function0<Unit> {

    override fun invoke() {
        // Both country pickers read fragment.countries, so any change to that list shows up in
        // each of them.
        OutlineDropDownBottomSheetDialog.newInstance(
            items = fragment.countries,
            selectedId = fragment.selectedBeneficiaryCountry,
            showSearch = true,
            searchTitle = fragment.languageApi.getString("QuariTia.Landing", "searchCountry")
        ).apply {
            setOutlineDropDownSpinnerSelectedListener(
                FirstCodeSpinnerListener(fragment, beneficiaryCountrySpinner)
            )
            show(fragment.childFragmentManager, "")
        }
    }
}
