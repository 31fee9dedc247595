/*
 * Saves a string in VascoSecureStorage under the fingerprintEnc key after passing it through
 * WbcCryptoHelper with the SecretKeys cipher and key, and reads it back the same way, both on
 * Dispatchers.IO.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.biometry

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.seldedex.vasco.VascoSecureStorage

import app.crypto.wbc.WbcCryptoHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import security.SecretKeys

import java.nio.charset.StandardCharsets

object VascoFingerprintManager {

    // Yields null when the stored value cannot be read or decrypted
    suspend fun decryptAndGet(context: Context): String? = try {
        withContext(Dispatchers.IO) {
            val array = VascoSecureStorage.getBytes(context, "fingerprintEnc")
            val bytes = WbcCryptoHelper.encrypt(SecretKeys.cipher, array, SecretKeys.keyBytes)
            // Decoded as UTF-8, matching the UTF-8 default of toByteArray in encryptAndSave.
            String(bytes, StandardCharsets.UTF_8)
        }
    } catch (e: Throwable) { null }


    /**
     * Any failure is swallowed, so callers cannot tell whether the value was saved.
     */
    suspend fun encryptAndSave(context: FragmentActivity, input: String) = try {
        withContext(Dispatchers.IO) {
            val array = input.toByteArray()
            val bytes = WbcCryptoHelper.encrypt(SecretKeys.cipher, array, SecretKeys.keyBytes)
            VascoSecureStorage.saveBytes(context, "fingerprintEnc", bytes)
        }
    } catch (e: Throwable) { Unit }
}
