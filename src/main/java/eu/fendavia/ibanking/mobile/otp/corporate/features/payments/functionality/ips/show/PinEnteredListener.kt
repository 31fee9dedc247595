/*
 * Handles a completed PIN entry on the IPS show screen. It checks the Vasco licence, generates an
 * OTP from the PIN, stores it in fragment.result and asks the scan view model for accounts by a
 * hashed device identifier, in the same way as the fingerprint path in FingerprintDialogListener.
 * Errors reset the PIN view and show an alert.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import dialogs.DialogHelper
import android.util.Base64
import androidx.lifecycle.lifecycleScope
import data.result.ApiResult
import com.seldedex.vasco.VascoDigipass
import com.seldedex.vasco.VascoSDK
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.launch

class PinEnteredListener(val fragment: IpsShowFragment) : PinView.OnPinEnteredListener {
    override fun onPinEntered(pin: String): Boolean {
        fragment.lifecycleScope.launch {
            // The licence must be activated and must not be locked. Either failure shows its own
            // dialog, clears the entered PIN and stops before any OTP is generated.
            if (!VascoSDK.isLicenceActivated(fragment.requireContext())) {
                VascoSdkUtil.showLicenceMissingDialog(fragment.childFragmentManager)
                (fragment.binding.pinView as PinView).reset()
                return@launch
            }
            if (VascoSDK.isLicenceLocked(fragment.requireContext())) {
                VascoSdkUtil.showLicenceLockedDialog(fragment.childFragmentManager)
                (fragment.binding.pinView as PinView).reset()
                return@launch
            }
            fragment.showViewModel.postLoading()
            // The OTP is generated from the PIN view's current value rather than from the pin
            // argument.
            val result: ApiResult<*> =
                VascoDigipass.generateOTP(
                    1,
                    fragment.requireContext(),
                    (fragment.binding.pinView as PinView).pin
                )
            when (result) {
                is ApiResult.Success<*> -> {
                    // AccountSelectedHandler later passes this value to loadQrImage.
                    fragment.result = result.data as String
                    val serialNumber = VascoSDK.getTokenSerialNumber(fragment.requireContext())
                    if (serialNumber != null) {
                        val scanViewModel = fragment.scanViewModel
                        // SHA-256 of the serial number; the raw value is used if hashing fails
                        var deviceId: String = serialNumber
                        try {
                            val digest = MessageDigest.getInstance("SHA-256")
                            digest.update(deviceId.toByteArray(Charsets.UTF_8))
                            // As in the fingerprint path, the trim below strips the trailing
                            // newline that Base64.DEFAULT appends.
                            deviceId = Base64.encodeToString(digest.digest(), Base64.DEFAULT)
                        } catch (e: NoSuchAlgorithmException) {
                        } catch (e: UnsupportedEncodingException) {
                        }
                        scanViewModel.loadAccountsUnauthorized(null, deviceId.trim())
                    }
                }
                is ApiResult.Error -> {
                    // Resetting and re-enabling the PIN view lets the user type a new PIN after a
                    // failed attempt.
                    fragment.binding.progressBar.hide()
                    (fragment.binding.pinView as PinView).reset()
                    fragment.binding.pinView.isEnabled = true
                    DialogHelper.showAlert(
                        fragment,
                        fragment.getText("General", "error"),
                        VascoSdkUtil.getErrorMessage(result),
                        fragment.getText("General", "ok")
                    )
                }
            }
        }
        // Returns true at once, before the launched coroutine has finished.
        return true
    }

}
