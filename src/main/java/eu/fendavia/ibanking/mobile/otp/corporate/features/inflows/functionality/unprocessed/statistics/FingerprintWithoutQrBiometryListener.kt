/*
 * Handles the biometric prompt result when there is no signature request. Instead of signing
 * fields, a successful scan generates a one-time password with VascoDigipass from the stored pass
 * code and hands it to the fragment's sendSignedOrder. A generation error shows a PIN error alert.
 * A failed scan offers a bottom sheet whose confirm button hands manual entry over to the
 * fragment's showPinWithoutQR, while cancel only closes the sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import androidx.lifecycle.lifecycleScope
import app.biometry.BiometryListener
import app.dialog.AlertBottomSheet
import com.seldedex.vasco.VascoDigipass
import data.result.ApiResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import dialogs.DialogHelper
import kotlinx.coroutines.launch

class FingerprintWithoutQrBiometryListener(private val fragment: UnprocessedInflowsStatisticsFragment) : BiometryListener {

    override fun onStart() {}
    override fun onDismiss() {}
    override fun onAuthenticated() {
        // The decrypt and generate calls run in the fragment's lifecycle scope. requireContext is
        // read again at each step and throws if the fragment is no longer attached by then.
        fragment.lifecycleScope.launch {
            // No stored pass code means there is nothing to generate with
            val passCode = VascoFingerprintManager.decryptAndGet(fragment.requireContext()) ?: return@launch
            // The application index is fixed here rather than taken from a request, because this
            // listener carries none.
            val result =
                VascoDigipass.generateOTP(
                    applicationIndex = 1,
                    context = fragment.requireContext(),
                    pin = passCode,
                )

            when (result) {
                is ApiResult.Success -> {
                    fragment.sendSignedOrder(result.data as String, fragment.authType, "")
                }
                is ApiResult.Error -> {
                    DialogHelper.showAlert(
                        fragment,
                        fragment.translate("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                        VascoSdkUtil.getErrorMessage(result),
                        fragment.translate("General", "ok"),
                    )
                }
            }
        }
    }

    override fun onFailure() {
        // Offer the alternative authentication when the fingerprint scan fails
        val alertDialog = AlertBottomSheet.create(
            title = fragment.languageApi.translate(
                "Payments",
                "fingerprintAlternativeAuthDialogTitle"
            ),
            message = fragment.languageApi.translate(
                "Payments",
                "fingerprintAlternativeAuthDialogMessage"
            ),
            cancelable = true
        ).apply {
            setSecondButton(
                fragment.languageApi.translate("Payments", "fingerprintAlternativeAuthDialogConfirm")
            ) {
                // Manual entry is left to the fragment before this dialog closes, unlike the
                // signing flow, which builds its own PIN sheet.
                fragment.showPinWithoutQR()
                dismissAllowingStateLoss()
            }

            setFirstButton(fragment.languageApi.translate("General", "cancel")) { dismissAllowingStateLoss() }

            style = "StyleableMaterialButton.WhiteButtonStyle"
        }

        alertDialog.show(fragment.childFragmentManager, "")
    }
}
