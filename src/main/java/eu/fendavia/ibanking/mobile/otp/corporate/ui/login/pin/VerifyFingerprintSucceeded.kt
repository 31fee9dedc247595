package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager

suspend fun verifyFingerprintSucceeded(it: NewPinLoginFragment) {
    val context = it.requireContext()
    // A null scan result ends here, so no PIN is entered.
    val s = VascoFingerprintManager.decryptAndGet(context) ?: return
    it.onPinEntered(s)
}
