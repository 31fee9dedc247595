package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.lifecycle.lifecycleScope
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import kotlinx.coroutines.launch
import signature.SignatureRequest

/**
 * Submit handler for the PIN entered in the PIN input bottom sheet.
 * Launches the submission on the sheet's lifecycle scope.
 */
private class PinInputSubmitHandler(
    private val sheet: PinInputBottomSheet,
    private val signatureRequest: SignatureRequest,
    private val fragment: PaymentOrderConfirmationFragment
) : (String) -> Unit {
    /**
     * Only starts the submission; the caller gets control back before submitPin finishes.
     */
    override fun invoke(pin: String) {
        // lifecycleScope is cancelled when the sheet's lifecycle is destroyed, and that cancels an
        // unfinished submission.
        sheet.lifecycleScope.launch {
            fragment.submitPin(sheet, pin, signatureRequest)
        }
    }
}
