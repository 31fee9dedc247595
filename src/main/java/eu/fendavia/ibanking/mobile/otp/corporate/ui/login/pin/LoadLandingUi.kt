/*
 * Reads the stored auth method into the fragment's loginMode. It then shows either the enrollment
 * group or the login container, depending on whether the licence is activated.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.transition.TransitionManager
import com.seldedex.vasco.VascoSDK
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show

internal suspend fun loadLandingUi(fragment: NewPinLoginFragment) {
    fragment.loginMode = fragment.loginRepository.getAuthMethod()
    // Starting the delayed transition before the visibility changes lets those changes animate
    // within the container.
    TransitionManager.beginDelayedTransition(fragment.binding.container)
    if (!VascoSDK.isLicenceActivated(fragment.requireContext())) {
        // Show "enroll option" view, hide login view
        fragment.binding.enrollmentGroup.show()
        fragment.binding.loginContainer.hide()
    } else {
        // Hide "enroll option" view, show login view
        fragment.binding.enrollmentGroup.hide()
        fragment.binding.loginContainer.show()
    }
}
