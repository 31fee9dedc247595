/*
 * Starts signing an order once a QR signature request response arrives, and picks the path from
 * the auth method that injectedService reports. For "PIN" it builds a SignaturePinInputBottomSheet
 * from the response's hexCrontoData, wires the success and close callbacks and shows the sheet on
 * the activity's fragment manager. For "FINGERPRINT" it parses the same data into a signature
 * request and starts biometric authentication, with
 * QuariTiaOrderConfirmationFragmentShowFingerprintDialog1 as listener. Any other auth method
 * leaves the screen as it is.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import androidx.appcompat.app.AppCompatActivity
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import app.core2.AmountFormatter

suspend fun QuariTiaOrderConfirmationFragment.onSuccess(
    response: GenerateQRSignatureRequestResponse?
) {
    // The auth method is read again for the fingerprint check
    if (injectedService.value.authMethod() == "PIN") {
        // A null response or null hexCrontoData gives no sheet, so the three null-checked calls
        // below do nothing and no prompt appears.
        val pinBottomSheet = response?.hexCrontoData?.let {
            SignaturePinInputBottomSheet.newInstance(
                title = languageApi.localize(category = "StandardPayment.Confirmation.Pin", code = "title"),
                message = VascoSdkUtil.instance.texts.localize(category = "StandardPayment.Confirmation.Pin", code = "description"),
                signatureRequestInfo = it
            )
        }
        // Both callbacks are attached before show, so they are in place before the user can act on
        // the sheet.
        pinBottomSheet?.successCallback = signaturePinSuccessCallback(context = this)
        pinBottomSheet?.onCloseAction = signaturePinCloseCallback(context = this, pinBottomSheet = pinBottomSheet)
        // The cast throws if context is null or is not an AppCompatActivity.
        pinBottomSheet?.show((context as AppCompatActivity).supportFragmentManager, "")
    } else if (injectedService.value.authMethod() == "FINGERPRINT") {
        // In this branch missing data returns early and biometry never starts. The parsed request
        // goes to the listener, which signs it after the scan.
        val parsedSignatureRequest = response?.hexCrontoData?.let { AmountFormatter.parseSignatureRequest(signatureRequestInfo = it) } ?: return
        BiometryManager.instance.authenticate(
            context = requireActivity(),
            title = languageApi.localize(category = "Payments", code = "fingerprintPaymentConfirmationTitle"),
            subtitle = languageApi.localize(category = "Payments", code = "fingerprintPaymentConfirmationDescription"),
            biometryListener = QuariTiaOrderConfirmationFragmentShowFingerprintDialog1(this, parsedSignatureRequest)
        )
    }
}
