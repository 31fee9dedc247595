/*
 * Opens the fingerprint or the PIN dialog according to the provider's current method; any other
 * value opens neither.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

internal suspend fun IpsShowFragment.observeAuthMethod() {
    when {
        authMethodProvider
            .value
            .getAuthMethod() == "FINGERPRINT" -> showFingerprintDialog()

        authMethodProvider
            .value
            .getAuthMethod() == "PIN" -> showPinDialog()
    }
}
