package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

// Confirms the payment with the user's chosen authentication method when no QR code is used.
internal suspend fun DorneVelConfirmationFragment.verifyWithoutQR() {
    // Any method other than PIN or FINGERPRINT falls through without showing a prompt.
    if (dependency.value.getAuthMethod() == "PIN") {
        showPinWithoutQr()
    } else if (dependency.value.getAuthMethod() == "FINGERPRINT") {
        showFingerprintDialogWithoutQR()
    }
}
