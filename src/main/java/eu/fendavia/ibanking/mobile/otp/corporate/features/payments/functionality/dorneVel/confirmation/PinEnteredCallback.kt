/*
 * Turns an entered PIN into a signature for the given SignatureRequest and routes the result.
 * Signing runs in a coroutine on the sheet's lifecycle scope. On success the sheet is closed and
 * the signature goes to the fragment's signOrder. On failure the sheet stays open and shows an
 * alert built from the fragment's language texts.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import dialogs.DialogHelper
import androidx.lifecycle.lifecycleScope
import com.seldedex.vasco.VascoDigipass
import data.result.ApiResult
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import kotlinx.coroutines.launch
import signature.SignatureRequest

internal class PinEnteredCallback(
    private val sheet: PinInputBottomSheet,
    private val data: SignatureRequest,
    private val fragment: DorneVelConfirmationFragment
) : (String) -> Unit {
    override fun invoke(pin: String) {
        sheet.lifecycleScope.launch {
            // The request's values are spread as varargs in list order, after the type, context
            // and PIN.
            when (val signatureValue = VascoDigipass.generateSignature(
                data.type,
                sheet.requireContext(),
                pin,
                *data.values.toTypedArray()
            )) {
                is ApiResult.Success -> {
                    sheet.clearPin()
                    sheet.dismiss()
                    fragment.signOrder(signatureValue.data)
                }
                is ApiResult.Error -> {
                    // The PIN is cleared on both paths, so the sheet never keeps the entered
                    // digits after an attempt.
                    sheet.clearPin()
                    // The alert is anchored to the sheet, and its OK callback is the only place
                    // where the return code is checked.
                    DialogHelper.showAlertWithCallback(
                        sheet,
                        fragment.languageApi.getText("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                        VascoSdkUtil.getErrorMessage(signatureValue),
                        fragment.languageApi.getText("General", "ok"),
                        {
                            // Error code -4030 logs the user out
                            if (signatureValue.returnCode == -4030)
                                fragment.logoutHandler.logout()
                        }
                    )
                }
            }
        }
    }
}
