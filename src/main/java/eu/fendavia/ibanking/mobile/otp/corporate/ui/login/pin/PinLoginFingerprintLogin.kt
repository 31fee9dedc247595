/*
 * Starts a biometric prompt with a localized title and subtitle, handing the outcome to a
 * VerifyFingerprintListener bound to this fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager

internal suspend fun PinLoginFragment.loginWithFingerprint() {
    BiometryManager.authenticate(
        requireActivity(),
        languageApi.getString("Login", "fingerprintScanTitle"),
        languageApi.getString("Login", "fingerprintScanSubtitle"),
        VerifyFingerprintListener(this)
    )
}
