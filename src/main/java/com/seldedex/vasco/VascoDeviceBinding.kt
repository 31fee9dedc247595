/*
 * Builds a device-binding fingerprint. A session state is made from the context and token and
 * marked initialized, and the block is then computed on the default dispatcher. The block joins
 * the uppercased Android ID, the token and a device secret, runs the bytes through
 * CryptoUtils.process and encodes the output. Failures become DeviceBindingSDKException codes,
 * which the entry point turns into ApiResult.Error values.
 */
package com.seldedex.vasco

import android.content.Context
import android.provider.Settings
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import data.result.ApiResult
import crypto.CryptoUtils
import session.SessionState

object VascoDeviceBinding {

    /**
     * Returns errors instead of throwing. SDK exceptions keep their code and message and are
     * logged; any other throwable becomes Error(-1, null).
     */
    suspend fun createFingerprintWithAndroidId(context: Context, token: String?): ApiResult<String> {
        SessionState(context, token).apply {
            initialized = true
        }.let { sessionState ->

            return try {
                withContext(Dispatchers.Default) {
                    ApiResult.Success(sessionState.createFingerprintBlock())
                }
            } catch (e: Throwable) {
                if (e is DeviceBindingSDKException) {
                    ApiResult.Error(e.errorCode, e.message).also {
                        Logger.e("Device binding fingerprint error", e.message)
                    }
                } else {
                    ApiResult.Error(-1, null)
                }
            }
        }
    }
}

internal fun SessionState?.createFingerprintBlock(): String {
    try {
        val parameters = this ?: throw DeviceBindingSDKException(-4406)
        val token = parameters.token ?: throw DeviceBindingSDKException(-4403)
        val generateIdentifier = parameters.initialized

        // The checks run in order: a null receiver gives -4406, then a missing token -4403, a
        // token under 64 characters -4404, an uninitialized session -4405 and a missing context
        // -4401.
        if (token.length < 64) throw DeviceBindingSDKException(-4404)
        if (!generateIdentifier) throw DeviceBindingSDKException(-4405)
        val context = parameters.context ?: throw DeviceBindingSDKException(-4401)

        return with(StringBuilder()) {
            if (generateIdentifier) {
                //Android id
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.let {
                    append(it.uppercase(Locale.US))
                }
            }
            append(token)
            // device secret
            append(CryptoUtils.deviceSecret())
            val result = CryptoUtils.process(3, toString().toByteArray())
            if (result.code != 0) throw DeviceBindingSDKException(-4400)
            CryptoUtils.encode(result.value as ByteArray)
        }
    } catch (securityException: SecurityException) {
        throw DeviceBindingSDKException(-4402)
    } catch (deviceBindingSDKException: DeviceBindingSDKException) {
        throw deviceBindingSDKException
    } catch (exception: Exception) {
        throw DeviceBindingSDKException(-4400, exception)
    }
}
