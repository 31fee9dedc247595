/*
 * Opens a searchable bottom-sheet list of the fragment's payment codes with the current
 * paymentCode preselected, and passes the selection to a PaymentOrderSpinnerListener that holds
 * both the fragment and the given spinner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import app.payments.PaymentOrderSpinnerListener

internal class PaymentCodeDropDownOpener(
    private val fragment: PaymentOrderLandingFragment,
    private val spinner: OutlineRoundedDropDownSpinner
) : () -> Unit {
    /**
     * There is no emptiness check here, so the dialog opens even when paymentCodes is empty.
     */
    override fun invoke() {
        val dialog = OutlineDropDownBottomSheetDialog.newInstance(
            fragment.paymentCodes,
            fragment.paymentCode,
            true,
            fragment.languageApi.translate("PaymentOrder.Landing", "searchCodes")
        )
        dialog.setOutlineDropDownSpinnerSelectedListener(PaymentOrderSpinnerListener(fragment, spinner))
        dialog.show(fragment.childFragmentManager, "")
    }
}
