/*
 * Finishes a login on the UI side: in PIN mode, enrolls a fingerprint when none is stored, records
 * the pending identifier in the app status, then clears the pending values and re-enables input.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import appstatus.AppStatusUpdate
import com.seldedex.vasco.VascoSecureStorage
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide

suspend fun PinLoginFragment.completeLoginUi() {
    if(loginMode == "PIN") {
        if (!VascoSecureStorage.containsData(requireContext(), "fingerprintEnc")) {
            VascoFingerprintManager.enrollFingerprint(requireActivity(), binding.pinView.pin)
        }
    }
    sessionViewModel.value.updateAppStatus(
        AppStatusUpdate.Builder.apply {
            identifier = pendingPin
            // A non-null pendingUsername replaces pendingPin as the identifier.
            pendingUsername?.let { identifier = it }
        }
    )
    pendingPin = null
    pendingUsername = null
    binding.errorView.hide()
    binding.pinView.reset()
    binding.pinView.isEnabled = true
    binding.loginButton.isClickable = true
}
