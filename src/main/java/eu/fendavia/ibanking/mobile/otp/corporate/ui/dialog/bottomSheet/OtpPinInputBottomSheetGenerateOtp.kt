/*
 * Adds OTP generation from an entered PIN to OtpPinInputBottomSheet. It calls
 * VascoDigipass.generateOTP; on success it shows the code in a VascoCodeResultBottomSheet nested
 * in this sheet, and on error it clears the PIN and shows an error dialog. Results that are
 * neither Success nor Error cause no action.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet

import android.content.DialogInterface
import com.seldedex.vasco.VascoDigipass
import dialogs.showErrorDialog
import app.dialog.VascoCodeResultBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import data.result.ApiResult

suspend fun OtpPinInputBottomSheet.generateOTP(pin: String) {
    val result =
        VascoDigipass.generateOTP(1, requireContext(), pin)
    if (result is ApiResult.Success) {
        val codeResultSheet = VascoCodeResultBottomSheet.newInstance(
            title = languageApi.getText("Token.GenerateOTP", "pinInputTitle"),
            message = languageApi.getText("Token.GenerateOTP", "codeResultMessage"),
            code = result.data
        )
        codeResultSheet.show(childFragmentManager, "")
        // Closing the code sheet also closes this PIN sheet, first replacing onDismissAction with
        // an empty lambda so the earlier action is not left in place.
        codeResultSheet.dismissListener = DialogInterface.OnDismissListener {
            onDismissAction = { }
            dismiss()
        }
    } else if (result is ApiResult.Error) {
        // The PIN is cleared before the dialog appears, so a retry starts from an empty input.
        clearPin()
        showErrorDialog(
            title = languageApi.getText("Token.GenerateOTP", "pinInputTitle"),
            message = VascoSdkUtil.getErrorMessage(result),
            buttonText = languageApi.getText("General", "ok"),
            onButtonClickCallback = {
                // The PIN sheet closes only for Vasco return code -4030
                if (result.returnCode == -4030) {
                    dismiss()
                }
            }
        )
    }
}
