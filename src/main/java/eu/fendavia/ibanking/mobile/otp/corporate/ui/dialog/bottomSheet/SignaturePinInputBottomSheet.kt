/*
 * PIN sheet that signs a request carried as a hex string in its arguments. On PIN entry, the hex
 * is parsed into a SignatureRequest. If parsing succeeds, the request and PIN go to
 * VascoDigipass.generateSignature. If parsing fails, an error dialog is shown. A successful
 * signature is handed to successCallback and the sheet closes. A failure clears the PIN and shows
 * the SDK's error message, so the user can retry.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import data.result.ApiResult
import com.seldedex.vasco.VascoDigipass
import dialogs.showDialog
import dialogs.showMessageDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import signature.SignatureRequest
import util.parseSignatureRequest

class SignaturePinInputBottomSheet: PinInputBottomSheet() {

    companion object {

        /**
         * The arguments carry no "cancelable" key, so this sheet stays cancelable. A null hex is
         * stored as an absent string.
         */
        fun newInstance(title: String, message: String, hex: String?): SignaturePinInputBottomSheet {
            return SignaturePinInputBottomSheet().apply {
                arguments = bundleOf("title" to title, "message" to message).apply {
                    putString("hex", hex)
                }
                // onCloseAction is read only when cancel is pressed, so callers may assign it
                // after newInstance returns.
                onCancelAction = {onCloseAction?.invoke() }
            }
        }

        /**
         * Takes the sheet explicitly because it lives in the companion object. All UI calls go
         * through that sheet.
         */
        private suspend fun generateSignature(sheet: SignaturePinInputBottomSheet, request: SignatureRequest, pin: String) {
            val result = VascoDigipass.generateSignature(
                request.type,
                sheet.requireContext(),
                pin,
                *request.fields.toTypedArray()
            )

            when (result) {
                is ApiResult.Success -> {
                    sheet.successCallback?.invoke(result.data)
                    sheet.dismiss()
                }
                is ApiResult.Error -> {
                    sheet.clearPin()
                    sheet.showDialog(
                        title = sheet.languageApi.getText("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                        message = VascoSdkUtil.getErrorMessage(result),
                        positiveButtonText = sheet.languageApi.getText("General", "ok"),
                        // Only reads the error code; closing the dialog has no further effect
                        callback = { result.returnCode }
                    )
                }
            }
        }
    }

    var successCallback: ((String) -> Unit)? = null

    var onCloseAction: (() -> Unit)? = null

    override fun onPinEntered(pin: String): Boolean {

        super.onPinEntered(pin)

        // With no arguments nothing happens, yet the PIN is still reported as handled.
        arguments?.let {
            // A missing hex is parsed as an empty string. Whenever parsing yields null, the
            // parse-error dialog is shown instead of signing.
            val hex = it.getString("hex") ?: ""

            lifecycleScope.launch {
                val request = hex.parseSignatureRequest()

                // The dialogs and the signing call, which touch the sheet's views, run on the main
                // dispatcher.
                withContext(Dispatchers.Main) {

                    if (request != null) {
                        generateSignature(this@SignaturePinInputBottomSheet, request, pin)
                    }
                    else {
                        val title = languageApi.getText("StandardPayment.Confirmation.Pin", "pinErrorTitle")
                        val message = languageApi.getText("MCash", "qrCodeParseError")
                        val positiveButton = languageApi.getText("General", "ok")

                        showMessageDialog(
                            title = title,
                            message = message,
                            positiveButtonText = positiveButton
                        )
                    }
                }
            }
        }

        return true
    }
}
