/*
 * Opens a bottom-sheet picker without search over the fragment's expense bearers, with its
 * selected bearer pre-marked. The choice goes to a CostsSpinnerSelectionListener built from the
 * fragment and the paying spinner. Each invoke builds a new dialog and listener, so this class
 * keeps no state between opens.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import app.tallavan.landing.CostsSpinnerSelectionListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog

internal class BearerDropdownAction(
    private val fragment: QuariTiaOrderLandingFragment,
    private val payingSpinner: OutlineRoundedDropDownSpinner,
) : Function0<Unit> {

    override fun invoke() {
        OutlineDropDownBottomSheetDialog.newInstance(
            items = fragment.expenseBearers,
            selectedId = fragment.selectedBearer
        ).apply {
            setOutlineDropDownSpinnerSelectedListener(
                CostsSpinnerSelectionListener(fragment, payingSpinner)
            )
            show(fragment.childFragmentManager, "")
        }
    }
}
