/*
 * Receives the PIN typed into a PinInputBottomSheet and signs the SignatureRequest fields with it
 * through VascoDigipass. On success the PIN is cleared, the sheet closes and the signature goes to
 * the fragment's sendSignedOrder. On failure the PIN is cleared but the sheet stays open for
 * another try. An error dialog is shown whose action can log the user out through the fragment's
 * logout view model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import androidx.lifecycle.lifecycleScope
import com.seldedex.vasco.VascoDigipass
import data.result.ApiResult
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import signature.SignatureRequest
import dialogs.DialogHelper
import kotlinx.coroutines.launch

class PinEnteredCallback(
    private val sheet : PinInputBottomSheet,
    private val data: SignatureRequest,
    private val fragment: UnprocessedInflowsStatisticsFragment
) : (String) -> Unit {


    override fun invoke(pin: String) {
        // Using the sheet's scope ties signing to the sheet, so the work is cancelled if the sheet
        // is destroyed before the result arrives.
        sheet.lifecycleScope.launch {
            val result =
                VascoDigipass.generateSignature(
                    applicationIndex = data.type,
                    context = sheet.requireContext(),
                    pin = pin,
                    signFields = data.fields.toTypedArray(),
                )

            when (result) {
                is ApiResult.Success -> {
                    sheet.clearPin()
                    sheet.dismiss()
                    fragment.sendSignedOrder(result.data as String, fragment.authType, "")
                }

                is ApiResult.Error -> {
                    sheet.clearPin()
                    DialogHelper.showErrorDialogWithAction(
                        sheet,
                        fragment.languageApi.translate("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                        VascoSdkUtil.getErrorMessage(result),
                        fragment.languageApi.translate("General", "ok")
                    ) {
                        // This branch runs only for an ApiResult.Error, so the cast gives the
                        // dialog action access to returnCode.
                        val error = result as ApiResult.Error

                        // This error code ends the session
                        if (error.returnCode == -4030) {
                            fragment.logoutViewModelLazy.value.logout()
                        }
                    }

                }
            }
        }
    }
}
