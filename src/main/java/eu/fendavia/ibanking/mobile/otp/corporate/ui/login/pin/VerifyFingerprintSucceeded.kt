/*
 * After a fingerprint success, gets a decrypted PIN from the fingerprint manager and passes it to
 * the fragment as an entered PIN.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager

suspend fun verifyFingerprintSucceeded(fragment: NewPinLoginFragment) {
    val context = fragment.requireContext()
    // A null result returns early, so onPinEntered is not called.
    val pin = VascoFingerprintManager.decryptAndGet(context) ?: return
    fragment.onPinEntered(pin)
}
