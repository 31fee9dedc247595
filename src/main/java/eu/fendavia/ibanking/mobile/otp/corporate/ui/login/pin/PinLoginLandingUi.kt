/*
 * Prepares the login landing screen. It restores the saved login mode, animates the visibility
 * changes and wires the login and change-mode buttons.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.transition.TransitionManager
import com.seldedex.vasco.VascoSDK
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show

internal suspend fun PinLoginFragment.setupLandingUi() {
    loginMode = dependency.value.loadLoginMode()
    TransitionManager.beginDelayedTransition(binding.rootLayout)
    // Without an activated licence, the landing group is hidden and the PIN and help groups are
    // shown instead of the mode-specific views.
    if (!VascoSDK.isLicenceActivated(requireContext())) {
        hide(binding.landingGroup)
        show(binding.pinGroup)
        show(binding.helpGroup)
    } else {
        show(binding.landingGroup)
        updateLoginModeViews()
    }
    binding.loginButton.setOnClickListener(PinLoginClickListener3(this, 3))
    binding.changeModeButton.setOnClickListener(PinLoginClickListener2(this, 0))
}
