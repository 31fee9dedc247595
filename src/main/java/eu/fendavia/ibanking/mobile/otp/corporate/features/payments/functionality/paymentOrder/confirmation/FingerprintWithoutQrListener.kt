/*
 * Reacts to biometric prompt events when a payment order is confirmed with a one-time password
 * rather than a signed request. After a successful scan it reads the stored fingerprint key and
 * asks VascoDigipass.generateOTP for a code. A successful code goes to the fragment's
 * submitPaymentOrder, and a failure is shown in an alert. On a scan error a bottom sheet lets the
 * user fall back to the fragment's PIN dialog or cancel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import dialogs.DialogHelper
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.biometry.BiometryListener
import com.seldedex.vasco.VascoDigipass
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import kotlinx.coroutines.launch
import navigation.navController
import data.result.ApiResult
import navigation.navigate
import app.dialog.AlertBottomSheet

/**
 * Only the fragment is needed, because the code depends on no request fields.
 */
class FingerprintWithoutQrListener(
    val fragment: PaymentOrderConfirmationFragment,
) : BiometryListener {
    override fun onStart() {
        // This matches the other listener's start step: it navigates with the order under
        // "paymentOrderKey", then pops back.
        navigate(
            bundleOf("paymentOrderKey" to fragment.paymentOrderArgs.order),
            fragment,
            "step 2 of 3"
        )
        navController(fragment).navigateBack()
    }

    override fun onBiometryScanSucceeded() {
        fragment.lifecycleScope.launch {
            // A missing fingerprint key ends the coroutine with no code and no alert.
            val digipassKey =
                VascoFingerprintManager.getFingerprintKey(fragment.requireContext())
                    ?: return@launch

            // The call passes the literal 1 as its first argument together with the context and
            // the key.
            val apiResult = VascoDigipass.generateOTP(
                1,
                fragment.requireContext(),
                digipassKey
            )
            when (apiResult) {
                is ApiResult.Success -> {
                    fragment.submitPaymentOrder(apiResult.data)
                }
                is ApiResult.Error -> {
                    DialogHelper.showAlert(
                        fragment,
                        fragment.translate("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                        VascoSdkUtil.getErrorMessage(apiResult),
                        fragment.translate("General", "ok")
                    )
                }
            }
        }
    }

    override fun onBiometryScanError() {
        val fingerprintDialog = AlertBottomSheet.Factory.create(
            title = fragment.languageApi.translate("Payments", "fingerprintAlternativeAuthDialogTitle"),
            text = fragment.languageApi.translate("Payments", "fingerprintAlternativeAuthDialogMessage"),
            isTitleVisible = true
        )
        // The alternative button hands control to fragment.showPinDialog and then closes this
        // sheet.
        fingerprintDialog.setSecondButton(
            fragment.languageApi.translate("Payments", "fingerprintAlternativeAuthDialogConfirm"),
            listener = {
                fragment.showPinDialog()
                fingerprintDialog.dismissAllowingStateLoss()
            }
        )
        fingerprintDialog.setFirstButton(fragment.languageApi.translate("General", "cancel")) {
            // Cancel navigates from the dialog with the same bundle and label, pops back, and
            // dismisses without throwing if the state is already saved.
            navigate(
                bundleOf("paymentOrderKey" to fragment.paymentOrderArgs.order),
                fingerprintDialog,
                "step 2 of 3"
            )
            navController(fingerprintDialog).navigateBack()
            fingerprintDialog.dismissAllowingStateLoss()
        }
        fingerprintDialog.style = "StyleableMaterialButton.WhiteButtonStyle"
        fingerprintDialog.show(fragment.childFragmentManager, "")
    }

    override fun onAuthenticated() {
        //do nothing
    }
}
