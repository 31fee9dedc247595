/*
 * Takes a PIN entered in the bottom sheet and launches a PinSubmitCoroutine in the sheet's
 * lifecycle scope. That coroutine passes the PIN to the fragment, then clears and dismisses the
 * sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.lifecycle.lifecycleScope
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import kotlinx.coroutines.launch

class PinEnteredListener(
    private val sheet: PinInputBottomSheet,
    private val fragment: NewPinLoginFragment
) : (String) -> Unit {

    override fun invoke(pin: String) {
        // The job is bound to the sheet's lifecycle, so it is cancelled if the sheet is destroyed
        // before it runs.
        sheet.lifecycleScope.launch {
            PinSubmitCoroutine(fragment, pin, sheet).run()
        }
    }
}
