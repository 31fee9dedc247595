/*
 * Handles the result of a biometric prompt used to sign a SignatureRequest on the unprocessed
 * inflows statistics screen. When the scan succeeds, it reads the stored pass code through
 * VascoFingerprintManager. VascoDigipass then signs the request's fields under the request's type,
 * and the signature goes to the fragment's sendSignedOrder; a signing error shows an alert
 * instead. When the scan fails, a bottom sheet can switch to a PinInputBottomSheet wired to
 * PinEnteredCallback with the same request, so the PIN path ends in the same sendSignedOrder call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import androidx.lifecycle.lifecycleScope
import app.biometry.BiometryListener
import app.dialog.AlertBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import com.seldedex.vasco.VascoDigipass
import data.result.ApiResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import signature.SignatureRequest
import dialogs.DialogHelper
import kotlinx.coroutines.launch

class FingerprintBiometryListener(private val fragment: UnprocessedInflowsStatisticsFragment, private val data: SignatureRequest) : BiometryListener {
    /**
     * Prompt start and dismissal need no handling; only success and failure drive the flow.
     */
    override fun onStart() {}
    override fun onDismiss() {}
    override fun onAuthenticated() {
        // The work runs in the fragment's lifecycle scope, so it is cancelled if that lifecycle is
        // destroyed before signing finishes.
        fragment.lifecycleScope.launch {
            // No stored pass code means there is nothing to sign with
            val passCode = VascoFingerprintManager.decryptAndGet(fragment.requireContext()) ?: return@launch
            val result =
                VascoDigipass.generateSignature(
                    applicationIndex = data.type,
                    context = fragment.requireContext(),
                    pin = passCode,
                    signFields = data.fields.toTypedArray(),
                )

            when (result) {
                is ApiResult.Success -> {
                    // The success payload is cast to String and passed on as the signature,
                    // together with the fragment's current authType.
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
                // The PIN sheet gets a callback built from the sheet itself, so that callback can
                // clear and dismiss this same sheet once signing completes.
                PinInputBottomSheet().also { sheet ->
                    sheet.pinEnteredCallback = PinEnteredCallback(sheet, data, fragment)
                    sheet.show(fragment.childFragmentManager, "")
                }
                // This choice dialog closes right after the PIN sheet is shown;
                // dismissAllowingStateLoss lets it close even after the fragment's state has been
                // saved.
                dismissAllowingStateLoss()
            }

            setFirstButton(fragment.languageApi.translate("General", "cancel")) { dismissAllowingStateLoss() }

            style = "StyleableMaterialButton.WhiteButtonStyle"
        }

        alertDialog.show(fragment.childFragmentManager, "")
    }
}
