/*
 * Adds one step to the base PIN sheet: after the parent's callback runs, the PIN is passed to
 * generateOTP in a lifecycle-bound coroutine.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OtpPinInputBottomSheet: PinInputBottomSheet() {
    override fun onPinEntered(pin: String): Boolean {

        super.onPinEntered(pin)

        lifecycleScope.launch {
            generateOTP(pin)
        }

        return true
    }
}
