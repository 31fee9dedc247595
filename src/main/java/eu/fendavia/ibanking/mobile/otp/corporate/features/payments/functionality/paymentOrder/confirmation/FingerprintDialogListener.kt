/*
 * Reacts to biometric prompt events while a payment order is being confirmed. After a successful
 * scan it reads the stored fingerprint key and signs the request's fields with the request's
 * signature type. A successful signature goes to the fragment's submitPaymentOrder, and a failure
 * is shown in an alert. On a scan error it offers a bottom sheet with an alternative and a cancel
 * choice. All coroutine, translation and navigation work goes through the fragment passed in.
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
import signature.SignatureRequest

/**
 * The fragment supplies the lifecycle scope, translations, navigation and the order, and data
 * supplies the signature type and the fields to sign.
 */
class FingerprintDialogListener(
    val fragment: PaymentOrderConfirmationFragment,
    val data: SignatureRequest
) : BiometryListener {
    override fun onStart() {
        // The current order goes in the bundle under "paymentOrderKey" with the "step 2 of 3"
        // label, and the fragment's nav controller then pops back.
        navigate(
            bundleOf("paymentOrderKey" to fragment.paymentOrderArgs.order),
            fragment,
            "step 2 of 3"
        )
        navController(fragment).navigateBack()
    }

    override fun onBiometryScanSucceeded() {
        // The work runs in the fragment's lifecycleScope, so it is cancelled when the fragment's
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            // Without a stored fingerprint key the coroutine stops silently, so nothing is signed
            // or shown.
            val digipassKey =
                VascoFingerprintManager.getFingerprintKey(fragment.requireContext())
                    ?: return@launch
            // The fields are spread as varargs in list order, so their order in the request
            // decides what is signed.
            val apiResult = VascoDigipass.generateSignature(
                data.signatureType,
                fragment.requireContext(),
                digipassKey,
                *data.fields.toTypedArray()
            )
            when (apiResult) {
                is ApiResult.Success -> {
                    fragment.submitPaymentOrder(apiResult.data)
                }
                is ApiResult.Error -> {
                    // The alert title comes from the PIN confirmation section even on this
                    // fingerprint path.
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
        // The confirm button's listener is built by fingerprintErrorConfirm from the fragment, the
        // request and this dialog.
        fingerprintDialog.setSecondButton(
            fragment.languageApi.translate(
                "Payments",
                "fingerprintAlternativeAuthDialogConfirm"
            ), fingerprintErrorConfirm(
                fragment,
                data,
                fingerprintDialog
            )
        )
        fingerprintDialog.setFirstButton(fragment.languageApi.translate("General", "cancel")) {
            // Cancel uses the dialog as the navigation source, pops back and then dismisses it,
            // and dismissAllowingStateLoss does not throw if the state is already saved.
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
