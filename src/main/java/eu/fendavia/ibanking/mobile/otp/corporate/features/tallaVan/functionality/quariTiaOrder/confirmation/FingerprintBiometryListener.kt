/*
 * Reacts to biometric scan events on the order confirmation screen. A successful scan fetches a
 * fingerprint signature, turns it into an OTP through VascoDigipass and passes it to
 * sendSignedOrder, or shows an error dialog. A failed scan opens a bottom sheet offering either an
 * alternative confirmation through FingerprintConfirmAction or a cancel. Both cancel paths put the
 * order under "quariTiaOrderDetailsKey" before navigating back, so the previous step gets the
 * order again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dialog.AlertBottomSheet
import app.biometry.BiometryListener
import com.seldedex.vasco.VascoDigipass
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import kotlinx.coroutines.launch
import navigation.FragmentNavigation
import data.result.ApiResult
import results.FragmentResults

/**
 * Fingerprint auth interaction with [QuariTiaOrderConfirmationFragment].
 */
internal class FingerprintBiometryListener(private val fragment: QuariTiaOrderConfirmationFragment) : BiometryListener {
    /**
     * Nothing has to be prepared when a scan starts; only the outcome callbacks act.
     */
    override fun onStart() = Unit

    /**
     * Hands the order back to the previous step and leaves the confirmation screen.
     */
    override fun onCancelled() {
        // The result is posted before navigateBack, the same order every close path in this
        // package keeps, so the bundle is in place when the previous step resumes.
        FragmentResults.setResult(bundleOf("quariTiaOrderDetailsKey" to fragment.navArgs.quariTiaOrder), fragment, "step 4 of 5")
        FragmentNavigation.navigator(fragment).navigateBack()
    }

    override fun onBiometryScanSucceeded() {
        // Running in the fragment's lifecycleScope means the work is cancelled if the fragment is
        // destroyed, so no dialog or navigation is attempted on a dead fragment.
        fragment.lifecycleScope.launch {
            // A null signature ends the attempt silently, with no dialog and no navigation, so the
            // user stays on the confirmation screen.
            val signature = VascoFingerprintManager.authenticate(fragment.requireContext()) ?: return@launch
            // Only Success and Error are handled. On Error the user stays on the screen with a
            // dialog; unlike the PIN path, no return code triggers a logout here.
            when (val response = VascoDigipass.generateOTP(1, fragment.requireContext(), signature)) {
                is ApiResult.Success -> sendSignedOrder(fragment, response.data)
                is ApiResult.Error -> DialogHelper.showErrorDialog(
                    fragment,
                    fragment.translate("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                    VascoSdkUtil.getErrorMessage(response),
                    fragment.translate("General", "ok")
                )
            }
        }
    }

    override fun onBiometryScanError() {
        // The sheet is shown instead of failing outright, giving the user a second way to confirm
        // or a way to back out.
        val dialog = AlertBottomSheet.Factory.create(
            title = fragment.languageApi.translate("Payments", "fingerprintAlternativeAuthDialogTitle"),
            message = fragment.languageApi.translate("Payments", "fingerprintAlternativeAuthDialogMessage"),
            isVascoAuth = true
        ).apply {
            // The sheet passes itself to the action, so FingerprintConfirmAction can work with or
            // close the sheet that opened it.
            setSecondButton(fragment.languageApi.translate("Payments", "fingerprintAlternativeAuthDialogConfirm"), FingerprintConfirmAction(fragment, this))
            setFirstButton(fragment.languageApi.translate("General", "cancel")) {
                // The result goes through the fragment, as in onCancelled; navigation through the
                // sheet. Dismissing last with state loss allowed avoids a crash if state was saved
                // during navigation.
                FragmentResults.setResult(bundleOf("quariTiaOrderDetailsKey" to fragment.navArgs.quariTiaOrder), fragment, "step 4 of 5")
                FragmentNavigation.navigator(this).navigateBack()
                dismissAllowingStateLoss()
            }
            style = "StyleableMaterialButton.WhiteButtonStyle"
        }
        // Shown through childFragmentManager, so the sheet belongs to the confirmation fragment
        // and goes away with it.
        dialog.show(fragment.childFragmentManager, "")
    }
}
