/*
 * Receives the PIN entered in the sheet and runs the fragment's suspending generateOtp with that
 * PIN and the sheet, inside a coroutine tied to the fragment's lifecycle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import androidx.lifecycle.lifecycleScope
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import kotlinx.coroutines.launch

internal class ShowPinWithoutQRPinCallback(
    private val fragment: UnprocessedInflowsStatisticsFragment,
    private val sheet: PinInputBottomSheet
) : Function1<String, Unit> {
    override fun invoke(pin: String) {
        // Because the coroutine runs in lifecycleScope, OTP generation is cancelled if the
        // fragment is destroyed.
        fragment.lifecycleScope.launch {
            fragment.generateOtp(pin, sheet)
        }
    }

}
