/*
 * Passes the PIN entered without QR straight to the fragment's generateOTP, together with the
 * sheet so that step can act on it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet

internal class PinWithoutQrEnteredCallback(
    private val fragment: DorneVelConfirmationFragment,
    private val sheet: PinInputBottomSheet
) : (String) -> Unit {
    override fun invoke(pin: String) {
        fragment.generateOTP(pin, sheet)
    }
}
