/*
 * Checks whether biometric authentication can be used and runs it with a prompt whose texts are
 * localized strings from SecureStorage. A BiometricSensorSDKException from the status check or
 * from building the prompt goes through handleError. handleError turns the error code into a
 * localized message, shows it as a long toast and logs it. Authentication results reach the
 * caller's BiometryListener through AuthCallback, which adapts the SDK callback.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.biometry

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import app.biometry.BiometryCallback
import app.biometry.BiometryHelper
import app.biometry.BiometryListener
import app.biometry.EncodedConfig

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException

import timber.log.Timber

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import sensor.BiometricSupport

import storage.SecureStorage

object BiometryManager: KoinComponent {

    /**
     * Resolved lazily by Koin on first use; supplies every prompt and error text here.
     */
    private val localization by inject<SecureStorage>()

    fun isAvailable(context: Context): Boolean {
        try {
            // True only when the status is exactly 0; any other status returns false without
            // showing a message.
            return BiometricSupport.getStatus(context) == 0
        } catch (ex: BiometricSensorSDKException) {
            Timber.e(ex)
            handleError(context, ex)
        }
        return false
    }

    fun authenticate(
        context: FragmentActivity,
        title: String,
        description: String,
        callback: BiometryListener
    ) {
        try {
            val values = EncodedConfig.Values()

            // Each empty text throws code -5203, which handleError has no branch for, so the user
            // sees the fingerprintUnknownError message.
            if (TextUtils.isEmpty(description)) throw BiometricSensorSDKException(-5203, null)
            values.primary = description

            val cancelButtonTitle = localization.getText("General", "cancel")
            if (TextUtils.isEmpty(cancelButtonTitle)) throw BiometricSensorSDKException(-5203, null)
            values.tertiary = cancelButtonTitle

            // Set authentication failed message
            val failedMsg = localization.getText("Login", "fingerprintScanAuthFailed")
            if (TextUtils.isEmpty(failedMsg)) throw BiometricSensorSDKException(-5203, null)
            values.secondary = failedMsg

            // Build the dialog configuration
            val config = EncodedConfig(values)

            // Start authentication procedure
            BiometryHelper.authenticateAsync(
                AuthCallback(callback),
                context,
                config
            )
        } catch (e: BiometricSensorSDKException) {
            // Only SDK exceptions are caught; anything else thrown by the SDK or storage
            // propagates to the caller.
            handleError(context, e)
        }
    }

    private fun showError(context: Context, reason: String, ex: Exception) {
        Toast.makeText(context, reason, Toast.LENGTH_LONG).show()
        Timber.e(ex, reason)
    }


    fun handleError(context: Context, ex: BiometricSensorSDKException) {
        val phrase = when (ex.errorCode) {
            -5200 -> "fingerprintInternalError"
            -5210 -> "fingerprintPromptParameterInvalid"
            -5218 -> "fingerprintBiometryNotUsable"
            -5219 -> "fingerprintPermissionDenied"
            else -> "fingerprintUnknownError"
        }
        val reason = localization.getText("Login", phrase)
        showError(context, reason, ex)
    }

    /**
     * Forwards success to onAuthenticated, cancel to onStart, error to onDismiss and warning to
     * onFailure, dropping the error code and message.
     */
    class AuthCallback(private val listener: BiometryListener): BiometryCallback {
        override fun onSuccess() = listener.onAuthenticated()
        override fun onCancel() = listener.onStart()
        override fun onError(errorCode: Int, message: String) = listener.onDismiss()
        override fun onWarning(errorCode: Int, message: String) = listener.onFailure()
    }
}
