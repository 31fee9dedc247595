/*
 * Reports token and licence state from the Digipass properties and the secure storage. config must
 * be assigned before isLicenceActivated is called, because that call reads its timeout and key.
 */
package com.seldedex.vasco

import android.content.Context
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import crypto.KeyMaterial
import data.result.ApiResult
import logging.Logger

object VascoSDK {

    lateinit var config: KeyMaterial

    /**
     * Uses the message field of the properties as the serial number, or null if the properties
     * call fails.
     */
    suspend fun getTokenSerialNumber(context: Context): String? {
        return when (val response = VascoDigipass.getDigipassProperties(context)) {
            is ApiResult.Success -> {
                response.data.message
            }

            is ApiResult.Error -> {
                null
            }
        }
    }

    /**
     * Returns true only if the storage opens and holds both vector entries. Any throwable,
     * including an unset config, gives false, and secure storage errors are logged with their
     * code.
     */
    suspend fun isLicenceActivated(context: Context): Boolean {
        return try {
            val result = VascoSecureStorage.init(
                config.timeoutSeconds,
                context,
                config.secondaryKey
            )

            when (result) {
                is ApiResult.Success -> {
                    result.data.api.containsKey("staticVector") && result.data.api.containsKey("dynamicVector")
                }

                else -> false
            }

        } catch (securityExption: Throwable) {
            if (securityExption is SecureStorageSDKException) {
                Logger.e("Failed to read Secure Storage ${securityExption.errorCode}")
            }
            false
        }
    }

    /**
     * Reports locked when the status byte equals 2; a failed properties call counts as not locked.
     */
    suspend fun isLicenceLocked(context: Context): Boolean {
        return when (val response = VascoDigipass.getDigipassProperties(context)) {
            is ApiResult.Success -> {
                response.data.status == 2.toByte()
            }

            is ApiResult.Error -> false
        }
    }
}
