/*
 * Reacts to the outcomes of the biometric prompt on the IPS show screen. On success it decrypts a
 * stored value with VascoFingerprintManager, passes it to VascoDigipass.generateOTP, keeps the
 * resulting OTP in fragment.result and then asks the scan view model for accounts using a hashed
 * device identifier. An error result shows an alert instead. On biometric failure it offers a
 * bottom sheet that switches to PIN entry. The work runs in the fragment's lifecycleScope, so it
 * is cancelled together with the fragment's lifecycle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import dialogs.DialogHelper
import android.util.Base64
import androidx.lifecycle.lifecycleScope
import data.result.ApiResult
import app.biometry.BiometryListener
import app.dialog.AlertBottomSheet
import com.seldedex.vasco.VascoDigipass
import com.seldedex.vasco.VascoSDK
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.launch

class FingerprintDialogListener(val fragment: IpsShowFragment) : BiometryListener {
    override fun onStart() {}

    override fun onDismiss() {}

    override fun onAuthenticated() {
        fragment.lifecycleScope.launch {
            fragment.binding.progressBar.show()
            // A null decrypt result ends the coroutine here, so no OTP is generated and no dialog
            // is shown.
            val tempToken =
                VascoFingerprintManager.decryptAndGet(fragment.requireContext())
                    ?: return@launch
            val result: ApiResult<*> =
                VascoDigipass.generateOTP(
                    1,
                    fragment.requireContext(),
                    tempToken
                )
            when (result) {
                is ApiResult.Success<*> -> {
                    // AccountSelectedHandler later passes this OTP to loadQrImage. The cast throws
                    // if data is not a String.
                    fragment.result = result.data as String
                    val serialNumber = VascoSDK.getTokenSerialNumber(fragment.requireContext())
                    if (serialNumber != null) {
                        val scanViewModel = fragment.scanViewModel
                        // SHA-256 of the serial number; the raw value is used if hashing fails
                        var deviceId: String = serialNumber
                        try {
                            val digest = MessageDigest.getInstance("SHA-256")
                            digest.update(deviceId.toByteArray(Charsets.UTF_8))
                            // Base64.DEFAULT ends the text with a newline, which the trim below
                            // removes. A 32-byte SHA-256 digest gives 44 characters.
                            deviceId = Base64.encodeToString(digest.digest(), Base64.DEFAULT)
                        } catch (e: NoSuchAlgorithmException) {
                        } catch (e: UnsupportedEncodingException) {
                        }
                        scanViewModel.loadAccountsUnauthorized(null, deviceId.trim())
                    }
                }
                is ApiResult.Error -> {
                    // In this file, only this branch hides the progress bar. The alert text comes
                    // from VascoSdkUtil for the error result.
                    fragment.binding.progressBar.hide()
                    DialogHelper.showAlert(
                        fragment,
                        fragment.getText("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                        VascoSdkUtil.getErrorMessage(result),
                        fragment.getLanguageApi().getString("General", "ok")
                    )
                }
            }
        }
    }

    override fun onFailure() {
        val bottomSheet: AlertBottomSheet = AlertBottomSheet.Factory.create(
            fragment.getLanguageApi().getString("Payments", "fingerprintAlternativeAuthDialogTitle"),
            fragment.getLanguageApi().getString("Payments", "fingerprintAlternativeAuthDialogMessage"),
            true
        )
        // Confirm opens the PIN dialog and then dismisses the sheet, while cancel only dismisses
        // it. dismissAllowingStateLoss does not throw if the fragment state has already been
        // saved.
        bottomSheet.setSecondButton(
            fragment.getLanguageApi().getString(
                "Payments", "fingerprintAlternativeAuthDialogConfirm"
            )
        ) { fragment.showPinDialog();bottomSheet.dismissAllowingStateLoss() }
        bottomSheet.setFirstButton(
            fragment.getLanguageApi().getString(
                "General", "cancel"
            )
        ) { bottomSheet.dismissAllowingStateLoss() }
        bottomSheet.style = "StyleableMaterialButton.WhiteButtonStyle"
        bottomSheet.show(fragment.childFragmentManager, "")
    }

}
