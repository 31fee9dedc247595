/*
 * Starts payment confirmation without QR by branching on the authentication type: PIN opens the
 * PIN dialog, and fingerprint runs biometric authentication first. Any other type does nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager

internal suspend fun PaymentOrderConfirmationFragment.verifyWithoutQR1() {
    if (authTypeProvider.value.authType() == "PIN") {
        showPinDialog()
        return
    }
    if (authTypeProvider.value.authType() == "FINGERPRINT") {
        BiometryManager.instance.authenticate(
            requireActivity(),
            languageApi.localize(
                "Payments",
                "fingerprintPaymentConfirmationTitle",
            ),
            languageApi.localize(
                "Payments",
                "fingerprintPaymentConfirmationDescription",
            )
        ) {
            // The fingerprint dialog opens only on a true biometric result. A false result ends
            // the flow here.
            if(it) { showFingerprintDialog() }
        }
    }
}
