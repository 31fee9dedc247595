// Stand-in for the vendor token SDK's biometric sensor check, which no registry serves: the
// device's own biometric status, as androidx.biometric reports it.
package sensor

import android.content.Context
import androidx.biometric.BiometricManager

object BiometricSupport {
    /** 0 (BIOMETRIC_SUCCESS) when the device has biometrics enrolled and usable; else why not. */
    @JvmStatic
    fun getStatus(context: Context): Int =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
}
