/*
 * Turns an entered PIN into a one-time code and signs the order with it. On success it hides
 * loading, closes the PIN sheet and sends the code with the fragment's authType. On error it
 * clears the PIN and shows a translated error dialog.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import com.seldedex.vasco.VascoDigipass
import data.result.ApiResult
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import dialogs.showErrorDialog

suspend fun UnprocessedInflowsStatisticsFragment.generateOtp(
    pin: String,
    pinInputBottomSheet: PinInputBottomSheet
) {
    when (val otp =
        VascoDigipass.generateOTP(1, requireContext(), pin)) {
        is ApiResult.Success<*> -> {
            hideLoading()
            pinInputBottomSheet.dismiss()
            // The result data is cast to String, so a success carrying any other type throws here.
            sendSignedOrder(otp.data as String, authType, "")
        }
        is ApiResult.Error -> {
            // The sheet stays open with an empty PIN, and OtpErrorAction is passed as the dialog's
            // action.
            pinInputBottomSheet.clearPin()
            showErrorDialog(getLanguageApi().translate("Token.GenerateOTP", "pinInputTitle"),
                VascoSdkUtil.getErrorMessage(otp),
                getLanguageApi().translate("General", "ok"),
                OtpErrorAction(otp, this))
        }
    }
}
