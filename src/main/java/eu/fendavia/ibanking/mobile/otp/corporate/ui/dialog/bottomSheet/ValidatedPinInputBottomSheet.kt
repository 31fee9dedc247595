/*
 * PIN sheet that checks the PIN with VascoDigipass.validatePin. A valid PIN goes to
 * successCallback. An invalid one clears the entry and shows the SDK error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet

import androidx.lifecycle.lifecycleScope
import data.result.ApiResult
import com.seldedex.vasco.VascoDigipass
import dialogs.showDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import kotlinx.coroutines.launch

class ValidatedPinInputBottomSheet: PinInputBottomSheet() {

    var successCallback: ((String) -> Unit)? = null

    override fun onPinEntered(pin: String): Boolean {
        super.onPinEntered(pin)

        lifecycleScope.launch {
            val result = VascoDigipass.validatePin(requireContext(), pin)

            when (result) {
                is ApiResult.Success -> {
                    // Passes the PIN itself and leaves the sheet open, so the receiver decides
                    // when to dismiss it.
                    successCallback?.invoke(pin)
                }
                is ApiResult.Error -> {
                    // Clearing before the dialog lets the user enter the PIN again once the dialog
                    // is closed.
                    clearPin()
                    showDialog(
                        title = languageApi.getText("Token.CalmeVel", "title"),
                        message = VascoSdkUtil.getErrorMessage(result),
                        positiveButtonText = languageApi.getText("General", "ok"),
                        callback = {
                            if (result.returnCode == -4030) {
                                dismiss()
                            }
                        }
                    )
                }
            }
        }

        return true
    }
}
