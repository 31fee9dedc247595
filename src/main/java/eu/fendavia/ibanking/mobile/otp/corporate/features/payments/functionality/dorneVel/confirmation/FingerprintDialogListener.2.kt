package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import dialogs.DialogHelper
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.barcode.ViewFinder
import app.biometry.BiometryListener
import app.dialog.AlertBottomSheet
import com.seldedex.vasco.VascoDigipass
import data.result.ApiResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import kotlinx.coroutines.launch
import navigation.FragmentNavigation

/**
 * Biometry callbacks for confirming a payment order or package. Signing relies on the fragment's
 * args to choose order or package.
 */
internal class FingerprintDialogListener(private val fragment: DorneVelConfirmationFragment) :
    BiometryListener {
    override fun onAuthenticated() {

    }

    override fun onStart() {
        ViewFinder.navigateWithTitle(
            bundleOf(
                "paymentOrderKey" to fragment.args.paymentOrder
            ),
            fragment,
            "step 2 of 3"
        )
        FragmentNavigation.findNavController(fragment).navigateUp()
    }

    override fun onBiometryScanSucceeded() {
        fragment.lifecycleScope.launch {
            val otp =
                VascoFingerprintManager.authenticate(fragment.requireContext()) as String? ?: return@launch
            when (val signatureValue = VascoDigipass.generateOTP(1, fragment.requireContext(), otp)) {
                is ApiResult.Success -> {
                    // These checks are independent. If both an order and a package are set, both
                    // are signed. If neither is set, nothing is signed.
                    if (fragment.args.paymentOrder != null) {
                        fragment.signOrder(signatureValue.data)
                    }
                    if (fragment.args.paymentPackage != null) {
                        fragment.signPackage(signatureValue.data)
                    }
                }
                is ApiResult.Error -> {
                    // A failed OTP only shows an alert here. There is no retry or navigation.
                    DialogHelper.showAlert(
                        fragment,
                        fragment.translate("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                        VascoSdkUtil.getErrorMessage(signatureValue),
                        fragment.translate("General", "ok")
                    )
                }
            }
        }
    }

    override fun onBiometryScanError() {
        // Shown when the scan fails, to offer another way to authenticate.
        AlertBottomSheet.create(
            title = fragment.languageApi.getText(
                "Payments",
                "fingerprintAlternativeAuthDialogTitle"
            ),
            message = fragment.languageApi.getText(
                "Payments",
                "fingerprintAlternativeAuthDialogMessage"
            ),
            showPositiveButton = true,
        ).apply {
            // Both handlers get this sheet through `this` so they can close it themselves.
            setSecondButton(
                buttonText = fragment.languageApi.getText(
                    "Payments",
                    "fingerprintAlternativeAuthDialogConfirm"
                ),
                callback = AlternativeAuthConfirmHandler(fragment, this)
            )
            setFirstButton(
                buttonText = fragment.languageApi.getText("General", "cancel"),
                callback = AlternativeAuthCancelHandler(fragment, this)
            )
            style = "StyleableMaterialButton.WhiteButtonStyle"
        }.show(fragment.childFragmentManager, "")
    }
}
