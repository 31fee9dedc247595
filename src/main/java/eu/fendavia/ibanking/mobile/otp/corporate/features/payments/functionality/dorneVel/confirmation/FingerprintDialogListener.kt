/*
 * Handles the callbacks of a biometric prompt shown by a confirmation fragment. After a successful
 * scan it reads the stored fingerprint data and asks VascoDigipass to sign the request fields. The
 * signature goes to the fragment's order or package signing, and SDK errors appear as an error
 * message. A scan error opens a bottom sheet that either switches to PIN entry with the same
 * request or returns to the tabs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import alert.showErrorMessage
import androidx.lifecycle.lifecycleScope
import app.biometry.BiometryListener
import com.seldedex.vasco.VascoDigipass
import app.dialog.AlertBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import kotlinx.coroutines.launch
import data.result.ApiResult
import signature.SignatureRequest

class FingerprintDialogListener(
    private val fragment: DorneVelConfirmationFragment,
    private val payload: SignatureRequest
) : BiometryListener {
    override fun onAuthenticated() {
        // NOOP
    }

    override fun onBiometryScanSucceeded() {
        // The work runs in the fragment's lifecycle scope, so it is cancelled along with that
        // scope. If no fingerprint data is available, the coroutine just ends and the user sees
        // nothing.
        fragment.lifecycleScope.launch {
            val fingerprintData =
                VascoFingerprintManager.instance.getFingerprintData(fragment.requireContext())
                    ?: return@launch

            when (val result = VascoDigipass.instance.generateSignature(
                context = fragment.requireContext(),
                fingerprintData = fingerprintData,
                payload = payload.fields.toTypedArray(),
                signatureType = payload.signatureType
            )) {
                is ApiResult.Success<*> -> {
                    // Order and package are checked separately. If both arguments are set, the
                    // same signature goes to both signOrder and signPackage; if neither is set,
                    // the successful signature is dropped.
                    fragment.args.order?.let { order ->
                        fragment.signOrder(result.data)
                    }

                    fragment.args.orderPackage?.let { orderPackage ->
                        fragment.signPackage(result.data)
                    }

                }

                is ApiResult.Error -> {
                    fragment.showErrorMessage(
                        title = fragment.languageApi.localize("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                        message = VascoSdkUtil.instance.getErrorMessage(result),
                        buttonText = fragment.languageApi.localize("General", "ok")
                    )
                }
            }
        }
    }

    override fun onStart() {
        fragment.navigateBackToTabs()
    }

    override fun onBiometryScanError() {
        AlertBottomSheet.Factory.create(
            title = fragment.languageApi.localize(
                "Payments",
                "fingerprintAlternativeAuthDialogTitle"
            ),

            message = fragment.languageApi.localize(
                "Payments",
                "fingerprintAlternativeAuthDialogMessage"
            ),

            isCancelable = true
        ).apply {
            setSecondButton(
                text = fragment.languageApi.localize(
                    "Payments",
                    "fingerprintAlternativeAuthDialogConfirm"
                )
            ) {
                // Swaps the confirm button for the progress bar before opening PIN entry with the
                // same request that the fingerprint path would have signed.
                fragment.binding.confirmButton.hide()
                fragment.binding.progressBar.show()

                fragment.showPinInputBottomSheetDialog(payload)

                dismissAllowingStateLoss()
            }

            setFirstButton(
                text = fragment.languageApi.localize("General", "cancel")
            ) {
               // Cancel leaves the confirmation flow completely instead of returning to the
               // biometric prompt.
               fragment.navigateBackToTabs()
                dismissAllowingStateLoss()
            }

            style = "StyleableMaterialButton.WhiteButtonStyle"

        }.show(fragment.childFragmentManager, "")
    }
}
