/*
 * Routes a successful QR signature response by the configured auth method. "PIN" opens the PIN
 * sheet with the raw response, even when it is null. "FINGERPRINT" decodes hexCrontoData into a
 * signature request and starts a biometric prompt handled by FingerprintDialogListener. Any other
 * method, missing data or a null decode result does nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import util.decodeSignatureRequest

suspend fun DorneVelConfirmationFragment.handleQRSignatureSuccess(data: GenerateQRSignatureRequestResponse?) {
    if (dependency.value.authMethod() == "PIN") {
        this.showSignaturePinBottomSheet(data)
    } else if (dependency.value.authMethod() == "FINGERPRINT") {
        data?.hexCrontoData?.let { hexCrontoData ->
            hexCrontoData.decodeSignatureRequest()?.let { payload ->
                BiometryManager.instance.authenticate(
                    requireActivity(),
                    languageApi.localize("Payments", "fingerprintPaymentConfirmationTitle"),
                    languageApi.localize("Payments", "fingerprintPaymentConfirmationDescription"),
                    FingerprintDialogListener(this, payload)
                )
            }
        }
    }
}
