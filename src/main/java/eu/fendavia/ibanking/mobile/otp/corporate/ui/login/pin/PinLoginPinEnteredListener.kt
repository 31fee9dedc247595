/*
 * Reacts to a completed PIN entry by checking the Vasco licence in the fragment's lifecycle scope.
 * When the licence is missing or locked, it shows the matching dialog and clears the PIN view.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.lifecycle.lifecycleScope
import com.seldedex.vasco.VascoSDK
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import kotlinx.coroutines.launch

class PinLoginPinEnteredListener(private val fragment: PinLoginFragment) :
    PinView.OnPinEnteredListener {

    override fun onPinEntered(pin: String): Boolean {
        // The checks run in a coroutine, so onPinEntered returns before they finish.
        fragment.lifecycleScope.launch {
            val context = fragment.requireContext()
            if (!VascoSDK.isLicenceActivated(context)) {
                VascoSdkUtil.showLicenceMissingDialog(fragment.childFragmentManager)
                fragment.binding.pinView.reset()
            } else if (VascoSDK.isLicenceLocked(fragment.requireContext())) {
                VascoSdkUtil.showLicenceLockedDialog(fragment.childFragmentManager)
                fragment.binding.pinView.reset()
            }
        }
        // Returns true regardless of the licence outcome.
        return true
    }
}
