/*
 * Lets the user sign a payment with a PIN after a failed fingerprint scan, instead of with the
 * fingerprint. When run, it restores the confirm button and opens a PIN sheet that cannot be
 * dismissed by tapping outside it. An entered PIN is first checked by generating an OTP. If that
 * succeeds, the same PIN signs the request's type and fields, and the signature goes to the
 * fragment's submitPaymentOrder. It reads the fragment's binding, languageApi and logoutViewModel,
 * so it needs the fragment's view to be inflated.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import app.dialog.AlertBottomSheet
import androidx.lifecycle.lifecycleScope
import data.result.ApiResult
import com.seldedex.vasco.VascoDigipass
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import dialogs.DialogHelper
import kotlinx.coroutines.launch
import signature.SignatureRequest

/**
 * Implementing () -> Unit lets an instance be passed straight in as the alert's button action, and
 * data holds the type and fields parsed from the QR data.
 */
class BiometryScanErrorAction(
    private val fragment: PaymentOrderConfirmationFragment,
    private val data: SignatureRequest,
    private val alertBottomSheet: AlertBottomSheet
) : () -> Unit {

    override fun invoke() {
        // The screen goes back to its idle state while the PIN sheet is up, so a cancel or a
        // failure leaves the button usable.
        fragment.binding.confirmButton.visible()
        fragment.binding.progressBar.gone()

        val pinInputBottomSheet = PinInputBottomSheet.newInstance(
            title = fragment.languageApi.getText("StandardPayment.Confirmation.Pin", "title"),
            message = fragment.languageApi.getText("StandardPayment.Confirmation.Pin", "description"),
            cancelable = false
        )
        pinInputBottomSheet.pinEnteredCallback = { pin ->
            fragment.lifecycleScope.launch {
                // The OTP only proves that the PIN is correct, and its value is not used; the
                // signature below is what gets submitted.
                when (val result = VascoDigipass.generateOTP(1, fragment.requireContext(), pin)) {
                    is ApiResult.Success -> {
                        pinInputBottomSheet.dismiss()
                        fragment.binding.confirmButton.gone()
                        fragment.binding.progressBar.visible()

                        // A failed e-signature submits nothing.
                        val signature = VascoDigipass.generateSignature(data.type, fragment.requireContext(), pin, *data.fields.toTypedArray())
                        // The PIN sheet was already dismissed above, so after this message the
                        // user has to tap confirm again to retry.
                        if (signature is ApiResult.Error) {
                            fragment.binding.confirmButton.visible()
                            fragment.binding.progressBar.gone()
                            DialogHelper.showInfoDialog(
                                fragment,
                                fragment.languageApi.getText("Token.GenerateOTP", "pinInputTitle"),
                                VascoSdkUtil.getErrorMessage(signature),
                                fragment.languageApi.getText("General", "ok"),
                                {}
                            )
                        }
                        (signature as? ApiResult.Success)?.data?.let {
                            fragment.submitPaymentOrder(it)
                        }
                    }
                    is ApiResult.Error -> {
                        // The sheet stays open with an empty PIN field, so the user can retry
                        // straight away without restarting the flow.
                        pinInputBottomSheet.clearPin()
                        DialogHelper.showInfoDialog(
                            fragment,
                            fragment.languageApi.getText("Token.GenerateOTP", "pinInputTitle"),
                            VascoSdkUtil.getErrorMessage(result),
                            fragment.languageApi.getText("General", "ok"),
                            {
                                // This return code ends the session
                                if (result.returnCode == -4030) {
                                    fragment.logoutViewModel.logout()
                                }
                            }
                        )
                    }
                }
            }
        }
        // Cancelling restores the idle state, so the user can start again with the confirm button.
        pinInputBottomSheet.onCancelAction = {
            pinInputBottomSheet.dismiss()
            fragment.binding.confirmButton.visible()
            fragment.binding.progressBar.gone()
        }
        pinInputBottomSheet.show(fragment.parentFragmentManager, "")
        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved,
        // which a plain dismiss would do.
        alertBottomSheet.dismissAllowingStateLoss()
    }

}
