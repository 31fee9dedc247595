/*
 * Starts confirmation after a signature request is generated. Both branches use the response's
 * hexCrontoData. The PIN branch signs through the sheet's success callback, which calls
 * sendSignedOrder. The fingerprint branch hands a parsed SignatureRequest to
 * FingerprintBiometryListener.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import androidx.appcompat.app.AppCompatActivity
import util.parseSignatureRequest
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil

// Confirms the signature with a PIN or a fingerprint, depending on the configured method.
suspend fun UnprocessedInflowsStatisticsFragment.handleGenerateSignatureSuccess(data: GenerateQRSignatureRequestResponse?) {
    // The method string must equal PIN or FINGERPRINT exactly, and getAuthMethod is read again for
    // the second test. Any other value shows nothing.
    if (authMethodProvider.getAuthMethod() == "PIN") {

        // A null response or null hexCrontoData leaves pinBottomSheet null, so the safe calls
        // below skip setup and showing.
        val pinBottomSheet: SignaturePinInputBottomSheet? = data?.hexCrontoData?.let {
            SignaturePinInputBottomSheet.newInstance(
                getLanguageApi().translate("StandardPayment.Confirmation.Pin", "title"),
                VascoSdkUtil.texts.translate("StandardPayment.Confirmation.Pin", "description"),
                it
            )
        }
        pinBottomSheet?.successCallback = { signature -> sendSignedOrder(signature, authType, "") }
        pinBottomSheet?.onCloseAction = SignaturePinDismissAction(pinBottomSheet)
        // The sheet goes to the activity's supportFragmentManager, which requires the fragment's
        // context to be an AppCompatActivity.
        pinBottomSheet?.show((context as AppCompatActivity).supportFragmentManager, "")
    } else if (authMethodProvider.getAuthMethod() == "FINGERPRINT") {
        // The hex data is parsed first, and if parsing gives null no biometric prompt is started.
        data?.hexCrontoData?.let { it.parseSignatureRequest()}?.also { sigRequest ->
            BiometryManager.authenticate(requireActivity(),
                getLanguageApi().translate("Payments", "fingerprintPaymentConfirmationTitle"),
                getLanguageApi().translate("Payments", "fingerprintPaymentConfirmationDescription"),
                FingerprintBiometryListener(this, sigRequest))
        }
    }
}
