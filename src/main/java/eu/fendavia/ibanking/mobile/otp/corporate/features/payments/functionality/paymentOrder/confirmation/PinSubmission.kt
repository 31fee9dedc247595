/*
 * Signs a request with a typed PIN instead of a fingerprint key, from the fragment's PIN bottom
 * sheet. The entered PIN is always cleared, whether signing succeeds or fails.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import dialogs.DialogHelper
import com.seldedex.vasco.VascoDigipass
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import data.result.ApiResult
import signature.SignatureRequest

suspend fun PaymentOrderConfirmationFragment.submitPin(
    bottomSheet: PinInputBottomSheet,
    pin: String,
    data: SignatureRequest
) {
    // The PIN takes the place of the digipass key used on the fingerprint path.
    val apiResult = VascoDigipass.generateSignature(
        data.signatureType,
        bottomSheet.requireContext(),
        pin,
        *data.fields.toTypedArray()
    )
    when (apiResult) {
        is ApiResult.Success -> {
            bottomSheet.clearPin()
            bottomSheet.dismiss()
            // Submission follows the dismissal, so the sheet is gone before the order is sent.
            submitPaymentOrder(apiResult.data)
        }
        is ApiResult.Error -> {
            bottomSheet.clearPin()
            // The alert is anchored to the bottom sheet, so the sheet stays open for another try.
            DialogHelper.showAlert(
                bottomSheet,
                languageApi.translate("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                VascoSdkUtil.getErrorMessage(apiResult),
                languageApi.translate("General", "ok")
            ) {
                // In the alert's action, only returnCode -4030 leads to a logout, and any other
                // error leaves the session as it is.
                if (apiResult.returnCode == -4030) {
                    logoutViewModel.logout()
                }
            }
        }
    }
}
