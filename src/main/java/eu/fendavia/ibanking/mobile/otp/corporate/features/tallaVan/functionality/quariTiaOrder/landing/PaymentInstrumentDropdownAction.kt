/*
 * Opens a bottom-sheet picker that lists the fragment's payment instruments and is given the
 * fragment's current selection. The user's choice is routed to a FourthCodeSpinnerListener bound
 * to the given spinner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import app.tallavan.landing.FourthCodeSpinnerListener

internal class PaymentInstrumentDropdownAction(private val fragment: QuariTiaOrderLandingFragment, val binding: OutlineRoundedDropDownSpinner) :
        Function0<Unit> {
    override fun invoke() {
        val listOptions = fragment.paymentInstruments
        val outlineDropDownBottomSheetDialog =
            OutlineDropDownBottomSheetDialog.newInstance(
                listOptions,
                fragment.selectedPaymentInstrument
            )
        // Each invocation creates a new listener, which ties the sheet's selection back to this
        // fragment and spinner binding.
        outlineDropDownBottomSheetDialog.setOutlineDropDownSpinnerSelectedListener(
            FourthCodeSpinnerListener(fragment, binding)
        )
        // Showing the sheet in the child fragment manager ties its lifetime to the landing
        // fragment. The tag is empty.
        outlineDropDownBottomSheetDialog.show(fragment.childFragmentManager, "")
    }
}
