package com.seldedex.vasco

import android.content.Context
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import data.result.ApiResult
import session.SessionState

object VascoDeviceBinding {

    suspend fun createFingerprintWithAndroidId(context: Context, token:String): ApiResult<String> {
        SessionState(context, token).apply {
            initialized = true
        }.let { sessionState ->

            return try {
                // The fingerprint is built on the default dispatcher, off the caller's thread.
                withContext(Dispatchers.Default) {
                    ApiResult.Success(sessionState.createFingerprintBlock())
                }
            } catch (e: Throwable) {
                // Only device binding errors keep their code and are logged. Any other failure
                // becomes -1 with no message.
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
