package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import androidx.appcompat.app.AppCompatActivity
import app.core2.AmountFormatter
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil

// Confirms the signature with a PIN or a fingerprint, depending on the configured method.
suspend fun UnprocessedInflowsStatisticsFragment.handleGenerateSignatureSuccess(data: GenerateQRSignatureRequestResponse?) {
    // Any auth method other than "PIN" or "FINGERPRINT" leaves the signature unconfirmed here.
    if (authMethodProviderLazy.value.authMethod() == "PIN") {

        // With null data or null hexCrontoData, no sheet is created and every following step is
        // skipped.
        val pinBottomSheet: SignaturePinInputBottomSheet? = data?.hexCrontoData?.let {
            SignaturePinInputBottomSheet.newInstance(
                getLanguageApi().translate("StandardPayment.Confirmation.Pin", "title"),
                VascoSdkUtil.instance.texts.translate("StandardPayment.Confirmation.Pin", "description"),
                it
            )
        }
        pinBottomSheet?.successCallback = SignaturePinSuccessCallback(this)
        // The close callback gets the sheet itself so it can act on that same instance.
        pinBottomSheet?.onCloseAction = SignaturePinCloseCallback(pinBottomSheet)
        // The context must be an AppCompatActivity, or this cast throws.
        pinBottomSheet?.show((context as AppCompatActivity).supportFragmentManager, "")
    } else if (authMethodProviderLazy.value.authMethod() == "FINGERPRINT") {
        // If the request cannot be parsed, no fingerprint prompt is shown.
        data?.hexCrontoData?.let { AmountFormatter.parseSignatureRequest(it)}?.also { sigRequest ->
            BiometryManager.instance.authenticate(requireActivity(),
                getLanguageApi().translate("Payments", "fingerprintPaymentConfirmationTitle"),
                getLanguageApi().translate("Payments", "fingerprintPaymentConfirmationDescription"),
                FingerprintDialogCallback(this, sigRequest))
        }
    }
}
