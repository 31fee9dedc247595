/*
 * When invoked, puts the payment order into a result bundle under the "step 2 of 3" key. It then
 * closes the signature PIN sheet and finally uses the fragment's nav controller.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet

private class SignaturePinCompleteAction(
    private val fragment: PaymentOrderConfirmationFragment,
    private val dialog : SignaturePinInputBottomSheet
) : Function0<Unit> {

    override fun invoke() {
        val result = bundleOf(
            "paymentOrderKey" to fragment.paymentOrderArgs.paymentOrder
        )
        // The result goes through the fragment's parent fragment manager, so a listener registered
        // there for this key receives the bundle.
        fragment.setFragmentResult("step 2 of 3", result)
        dialog.dismissAllowingStateLoss()
        fragment.findNavController().n()
    }
}
