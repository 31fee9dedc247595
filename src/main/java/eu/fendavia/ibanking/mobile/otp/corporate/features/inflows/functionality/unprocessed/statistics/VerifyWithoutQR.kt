/*
 * Starts verification according to the configured auth method: a PIN sheet for "PIN", or a
 * biometric prompt with translated title and description for "FINGERPRINT".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager

suspend fun UnprocessedInflowsStatisticsFragment.verifyWithoutQR() {

    // getAuthMethod may be called twice, and any value other than the two handled here leads to no
    // action at all.
    if (authMethodProvider.getAuthMethod() == "PIN") {
        showPinWithoutQR()
    } else if (authMethodProvider.getAuthMethod() == "FINGERPRINT") {
        val title = languageApi.translate("Payments", "fingerprintPaymentConfirmationTitle")
        val description = languageApi.translate("Payments", "fingerprintPaymentConfirmationDescription")

        // start biometric dialog for fingerprint
        val biometry = BiometryManager
        // requireActivity throws if the fragment is detached, and the biometric outcome goes to a
        // listener that holds this fragment.
        val activity = requireActivity()
        biometry.authenticate(
            activity,
            title,
            description,
            FingerprintWithoutQrBiometryListener(this@verifyWithoutQR)
        )
    }
}
