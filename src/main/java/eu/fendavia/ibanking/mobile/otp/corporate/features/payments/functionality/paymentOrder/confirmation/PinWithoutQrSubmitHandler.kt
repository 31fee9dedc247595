package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet

/**
 * Callback for when PIN input is completed without QR.
 * Generates the OTP with the entered PIN.
 */
private class PinWithoutQrSubmitHandler(
    private val fragment: PaymentOrderConfirmationFragment,
    private val sheet: PinInputBottomSheet
) : (String) -> Unit {
    /**
     * Only forwards the PIN; unlike PinInputSubmitHandler, no coroutine is launched here.
     */
    override fun invoke(pin: String) {
        fragment.generateOTP(pin, sheet)
    }
}
