package eu.fendavia.ibanking.mobile.otp.corporate.features.biometry

import android.Manifest
import android.app.Activity
import android.hardware.fingerprint.FingerprintManager
import app.biometry.BiometryHelper
import app.fingerprint.FingerprintAuthenticator
import auth.AuthMethodProvider
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/**
 * For the fingerprint jobs: the device's fingerprint sensor (Robolectric's FingerprintManager, which
 * BiometryManager's prompt listens to) with a finger enrolled, fingerprint as the login type, and the
 * PIN that the fingerprint vault keeps.
 */
object Fingerprint {

    private fun sensor(): ShadowFingerprintManager =
        Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager::class.java))

    /**
     * The device has a fingerprint sensor with a finger enrolled, which the app may use, and the
     * user chose fingerprint as the login type (as the enrollment's login type offer keeps it).
     */
    fun choose() {
        val app = RuntimeEnvironment.getApplication()
        // As in a new process, no request of an earlier test's prompt is left listening (one that a finger not
        // recognised left open would refuse the next prompt).
        FingerprintAuthenticator.instance = null
        BiometryHelper.instance = null
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        sensor().setIsHardwareDetected(true)
        sensor().setDefaultFingerprints(1)
        AuthMethodProvider(app).setAuthMethod("FINGERPRINT")
    }

    /** Waits for the app's fingerprint prompt in [activity], then the finger laid on the sensor is [recognised] or not. */
    fun scan(activity: Activity, recognised: Boolean) {
        AppSession.waitFor { activity.fragmentManager.findFragmentByTag("fingerprintFragment")?.takeIf { it.isAdded } }
            ?: error("no fingerprint prompt")
        if (recognised) sensor().authenticationSucceeds() else sensor().authenticationFails()
    }

    /** The PIN that the fingerprint vault gives back, once it keeps one. */
    fun keptPin(): String? = AppSession.waitFor {
        runBlocking { VascoFingerprintManager.decryptAndGet(RuntimeEnvironment.getApplication()) }
    }
}
