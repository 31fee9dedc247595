/*
 * Passes the PIN from the sheet to generateOTP, together with the fragment and the sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import androidx.lifecycle.lifecycleScope
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import kotlinx.coroutines.launch

/**
 * Generates an OTP with the entered PIN.
 */
internal class PinWithoutQrCallback(private val fragment: QuariTiaOrderConfirmationFragment, private val sheet: PinInputBottomSheet) : (String) -> Unit {
    override fun invoke(pin: String) {
        // Launched on the fragment's scope rather than the sheet's, so the work keeps running
        // after the sheet is dismissed and stops only with the fragment.
        fragment.lifecycleScope.launch { generateOTP(fragment, pin, sheet) }
    }
}
