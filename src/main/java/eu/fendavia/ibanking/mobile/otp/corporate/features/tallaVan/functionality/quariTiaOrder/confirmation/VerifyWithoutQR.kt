/*
 * Confirms the order with the user's auth method: either a PIN entry or a fingerprint prompt with
 * localized Payments texts.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager

internal suspend fun QuariTiaOrderConfirmationFragment.verifyWithoutQR() {

    // A method other than PIN or FINGERPRINT falls through both branches, so the function returns
    // without prompting.
    if (injectedService.value.getAuthMethod() == "PIN") {
        showPinInput()
    } else if (injectedService.value.getAuthMethod() == "FINGERPRINT") {
        // The prompt's outcome goes to ShowFingerprintDialogWithoutQR, which is built around this
        // fragment.
        BiometryManager.authenticate(
            requireActivity(),
            languageApi.getText("Payments", "fingerprintPaymentConfirmationTitle"),
            languageApi.getText("Payments", "fingerprintPaymentConfirmationDescription"),
            ShowFingerprintDialogWithoutQR(this)
        )
    }
}
