/*
 * Opens a bottom-sheet picker over the fragment's payment instrument codes with the current code
 * preselected. It routes the chosen value to a StatusSpinnerListener bound to the fragment and
 * spinner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import app.inflows.StatusSpinnerListener

class PaymentInstrumentDropdownAction(
    private val fragment: UnprocessedInflowsStatisticsFragment,
    private val spinner: OutlineRoundedDropDownSpinner
) : () -> Unit {

    override fun invoke() {
        val dialogSheet = OutlineDropDownBottomSheetDialog.newInstance(
            fragment.paymentInstrumentCodes,
            fragment.selectedPaymentInstrumentCode.orEmpty()
        )
        dialogSheet.setOutlineDropDownSpinnerSelectedListener(StatusSpinnerListener(fragment, spinner))
        // The child fragment manager ties the sheet to this fragment, not its parent.
        dialogSheet.show(fragment.childFragmentManager, "")
    }

}
