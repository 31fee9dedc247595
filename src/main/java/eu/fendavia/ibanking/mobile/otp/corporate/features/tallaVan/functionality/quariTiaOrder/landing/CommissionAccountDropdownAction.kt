/*
 * Opens a bottom sheet without search that lists the fragment's commission accounts, with the
 * current one pre-selected. The choice goes to a SecondCodeSpinnerListener along with the
 * commission source account spinner. The listener is attached before show, so it is in place once
 * the sheet appears.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import app.tallavan.landing.SecondCodeSpinnerListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog

internal class CommissionAccountDropdownAction(
    private val fragment: QuariTiaOrderLandingFragment,
    private val commissionSourceAccountSpinner: OutlineRoundedDropDownSpinner,
) : Function0<Unit> {

    override fun invoke() {
        OutlineDropDownBottomSheetDialog.newInstance(
            items = fragment.commissionAccounts,
            selectedId = fragment.selectedCommissionAccount
        ).apply {
            setOutlineDropDownSpinnerSelectedListener(
                SecondCodeSpinnerListener(fragment, commissionSourceAccountSpinner)
            )
            show(fragment.childFragmentManager, "")
        }
    }
}
