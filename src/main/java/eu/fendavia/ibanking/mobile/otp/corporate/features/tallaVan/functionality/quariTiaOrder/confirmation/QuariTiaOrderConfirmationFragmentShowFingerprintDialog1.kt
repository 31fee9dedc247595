/*
 * Reacts to the stages of biometric authentication for one parsed signature request. After a
 * successful scan it loads the fingerprint key in the fragment's lifecycleScope and signs the
 * request's fields with the Digipass instance. A successful signature goes to sendSignedOrder, and
 * an error shows a message dialog. After a scan error it shows an alert sheet: confirm falls back
 * to PIN input with the same request, and cancel hands the order back and navigates up, as onStart
 * does. All UI changes go through the fragment held here.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.seldedex.vasco.VascoDigipass
import app.biometry.BiometryListener
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import app.dialog.AlertBottomSheet
import signature.SignatureRequest
import dialogs.DialogHelper
import kotlinx.coroutines.launch
import data.result.ApiResult

class QuariTiaOrderConfirmationFragmentShowFingerprintDialog1(
    private val fragment: QuariTiaOrderConfirmationFragment,
    private val request: SignatureRequest
) : BiometryListener {

    override fun onStart() {
        // Hands the order back to the previous step and leaves this screen
        fragment.setFragmentResult("step 4 of 5", bundleOf("quariTiaOrderDetailsKey" to fragment.navArgs.quariTiaOrder))
        fragment.findNavController().navigateUp()
    }

    override fun onAuthenticated() = Unit

    override fun onBiometryScanSucceeded() {
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed, so
        // signing stops if the screen goes away.
        fragment.lifecycleScope.launch {
            // If no fingerprint key is stored, the block is skipped and nothing is signed or
            // shown.
            VascoFingerprintManager.instance.loadFingerprintKey(context = fragment.requireContext())?.let {
                // signatureType and signFields come from the request that onSuccess parsed from
                // hexCrontoData.
                when (val result = VascoDigipass.instance.generateSignature(applicationContext = fragment.requireContext(), signatureType = request.signatureType, fingerprintKey = it, fields = request.signFields.toTypedArray())) {
                    is ApiResult.Success<*> -> {
                        fragment.sendSignedOrder(body = result.data)
                    }
                    is ApiResult.Error -> {
                        DialogHelper.showMessageDialog(fragment = fragment, title = fragment.getText(category = "StandardPayment.Confirmation.Pin", code = "pinErrorTitle"), message = VascoSdkUtil.instance.getErrorMessage(result), okTitle = fragment.getText(category = "General", code = "ok"))
                    }
                }
            }
        }
    }

    override fun onBiometryScanError() {
        AlertBottomSheet.Factory.create(title = fragment.languageApi.localize(category = "Payments", code = "fingerprintAlternativeAuthDialogTitle"), message = fragment.languageApi.localize(category = "Payments", code = "fingerprintAlternativeAuthDialogMessage"), isCancelable = true).apply {
            setSecondButton(title = fragment.languageApi.localize(category = "Payments", code = "fingerprintAlternativeAuthDialogConfirm")) {
                // The secondary button is shown and the progress bar hidden, reversing the state
                // set on the OTP success path, before the PIN sheet opens.
                fragment.binding.secondaryButton.show()
                fragment.binding.progressBar.hide()
                // The same request is reused, so the PIN path needs no new signature request.
                fragment.showPinInputBottomSheetDialog(request)
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss can
                // throw once the host's state has been saved.
                dismissAllowingStateLoss()
            }
            setFirstButton(title = fragment.languageApi.localize(category = "General", code = "cancel")) {
                // Inside apply these calls are made on fragment explicitly, as in onStart.
                fragment.setFragmentResult("step 4 of 5", bundleOf("quariTiaOrderDetailsKey" to fragment.navArgs.quariTiaOrder))
                fragment.findNavController().navigateUp()
                dismissAllowingStateLoss()
            }
            style = "StyleableMaterialButton.WhiteButtonStyle"
            // Shown on childFragmentManager, so the sheet belongs to the fragment rather than the
            // activity.
            show(fragment.childFragmentManager, "")
        }
    }
}
