package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

internal suspend fun IpsShowFragment.observeAuthMethod() {
    // Any other auth method value opens no dialog.
    when {
        injectedDependency
            .value
            .getAuthMethod() == "FINGERPRINT" -> showFingerprintDialog()

        injectedDependency
            .value
            .getAuthMethod() == "PIN" -> showPinDialog()
    }
}
