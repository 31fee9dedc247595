/*
 * Generates a one-time password from the entered PIN through the Digipass instance and branches on
 * the ApiResult. On success it closes the PIN sheet, swaps the secondary button for the progress
 * bar and passes the result data to sendSignedOrder. On error it clears the PIN and shows an
 * action dialog.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import com.seldedex.vasco.VascoDigipass
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import dialogs.DialogHelper
import data.result.ApiResult

suspend fun QuariTiaOrderConfirmationFragment.generateOTP(
    pin: String,
    pinInputBottomSheet: PinInputBottomSheet
) {
    // This must be called from a coroutine, and requireContext throws if the fragment is no longer
    // attached.
    when (val result = VascoDigipass.instance.generateOTP(1, applicationContext = requireContext(), pin = pin)) {
        is ApiResult.Success<*> -> {
            pinInputBottomSheet.dismiss()
            binding.secondaryButton.hide()
            binding.progressBar.show()
            sendSignedOrder(result.data)
        }
        is ApiResult.Error -> {
            // The sheet is not dismissed here, so the user can enter the PIN again after the
            // dialog; generateOtpErrorCallback builds the dialog's follow-up from the same error
            // result.
            pinInputBottomSheet.clearPin()
            DialogHelper.showActionDialog(
                fragment = this,
                title = languageApi.localize(category = "Token.GenerateOTP", code = "pinInputTitle"),
                message = VascoSdkUtil.instance.getErrorMessage(result),
                btnTitle = languageApi.localize(category = "General", code = "ok"),
                errorCallback = generateOtpErrorCallback(result = result, fragment = this)
            )
        }
    }
}
