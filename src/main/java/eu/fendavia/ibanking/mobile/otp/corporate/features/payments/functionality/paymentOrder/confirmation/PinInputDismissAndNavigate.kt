package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet

/**
 * Callback for when PIN input is completed.
 * Publishes the payment order as the "step 2 of 3" fragment result,
 * then dismisses the sheet and hands over to the nav controller.
 */
private class PinInputDismissAndNavigate(
    private val fragment: PaymentOrderConfirmationFragment,
    private val sheet: PinInputBottomSheet
) : () -> Unit {
    override fun invoke() {
        val result = bundleOf(
            "paymentOrderKey" to fragment.paymentOrderArgs.paymentOrder
        )
        // Set before dismissing, while the sheet is still attached, because its parent fragment
        // manager delivers the result.
        sheet.setFragmentResult("step 2 of 3", result)
        // Allowing state loss means no exception if the state was already saved.
        sheet.dismissAllowingStateLoss()
        sheet.findNavController().n()
    }
}
