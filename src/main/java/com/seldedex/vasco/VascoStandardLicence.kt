/*
 * Activates a Digipass licence and saves what activation produces into secure storage, reporting
 * the outcome as an ApiResult. The flow is strictly ordered: a device fingerprint is built first,
 * then the PIN, static vector and serial number are checked, and only then does the SDK activation
 * run. Only a zero activation code opens secure storage, where the resulting vectors and the user
 * id are written. Every stage's failure is returned as an ApiResult.Error, except a missing static
 * vector, which throws to the caller.
 */
package com.seldedex.vasco

import android.content.Context
import app.codec.ErrorResult
import com.cyvevex.digipass.sdk.activation.DigipassActivation
import com.cyvevex.digipass.sdk.models.d_2
import crypto.CryptoUtils
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import data.result.ApiResult
import java.util.Locale

/**
 * Stateless entry point; each call reads the shared VascoSDK.config for the static vector, keys
 * and timeout.
 */
object VascoStandardLicence {

    /**
     * Returns Success(Unit) only after the vectors and user id have been stored; otherwise returns
     * an Error carrying a code.
     */
    suspend fun activate(
        context: Context,
        tokenSerialNumber: String,
        activationData: String,
        eventReactivationCounter: String,
        userId: String,
        pin: String,
        tokenPrefix: String
    ): ApiResult<Unit> {

        // This check sits outside the try below, so a null or blank token throws instead of
        // becoming an Error result.
        if (VascoSDK.config.token.isNullOrBlank())
            throw IllegalArgumentException("Vasco SDK requires static vector in order to activate licence.")

        return try {

            // A fingerprint Error is passed back unchanged; on Success its data becomes an
            // activation input.
            VascoDeviceBinding.createFingerprintWithAndroidId(context,VascoSDK.config.primaryKey).let { deviceFingerprint ->
                when(deviceFingerprint) {
                    is ApiResult.Error -> deviceFingerprint
                    is ApiResult.Success<String> -> {
                        // Validation and activation run on the Default dispatcher rather than on
                        // the caller's thread.
                        withContext(Dispatchers.Default) {
                            val staticVector = VascoSDK.config.token
                            // The prefix and serial are joined and uppercased, for example "ab"
                            // plus "12345" gives "AB12345", length 7, which passes the length
                            // check below.
                            val serialNumber = "$tokenPrefix$tokenSerialNumber".uppercase(Locale.getDefault())
                            val pinBytes = pin.toByteArray()
                            val pinLength = pin.length
                            val result: DigipassActivation.Result = try {
                                ErrorResult.checkPin(pinLength, pinBytes)
                                // Static vector and serial number checks, each failure has its own return code
                                val returnCode = when {
                                    staticVector == null -> -4001
                                    // The fourth character minus the code of '0' picks the allowed
                                    // length: '3' gives 3, which is at most 7, so the length must
                                    // be exactly 112; 'A' gives 17, so the length must be 182 to
                                    // 1916.
                                    staticVector.length <= 4 || (if ((staticVector[3].code - 48).toByte() <= 7) staticVector.length != 112
                                    else staticVector.length < 182 || staticVector.length > 1916) -> -4002
                                    !CryptoUtils.isHex(staticVector) -> -4003
                                    // Only serials of 7 or 10 characters, prefix included, get
                                    // past this check.
                                    serialNumber.length != 10 && serialNumber.length != 7 -> -4010
                                    else -> 0
                                }
                                // A failed check passes its code with no vector; only a fully
                                // valid vector is hex-decoded and passed on.
                                val staticVectorCheck = if (returnCode != 0) {
                                    DigipassActivation.checkStaticVector(returnCode, null)
                                } else {
                                    DigipassActivation.checkStaticVector(0, CryptoUtils.hexToBytes(staticVector))
                                }
                                if (staticVectorCheck.code != 0) {
                                    DigipassActivation.Result(staticVectorCheck.code)
                                } else {
                                    DigipassActivation.activate(
                                        serialNumber,
                                        activationData,
                                        eventReactivationCounter,
                                        pinBytes,
                                        pinLength,
                                        deviceFingerprint.data,
                                        staticVectorCheck.vector
                                    )
                                }
                            } catch (e: d_2) {
                                DigipassActivation.Result(e.a())
                            } catch (e: Exception) {
                                // Other exceptions are wrapped in a Result, so they reach the same
                                // code check below instead of leaving this block.
                                DigipassActivation.Result(e)
                            }
                            // Wipe the pin bytes once they are no longer needed
                            CryptoUtils.wipe(pinBytes)
                            result.let { result ->
                                if (result.code != 0) {
                                    Logger.e("Activate licence error ", CryptoUtils.errorText(result.code))
                                    // The Result's count is carried into the Error next to the
                                    // code and its text.
                                    ApiResult.Error(result.code, CryptoUtils.errorText(result.code), result.count)
                                } else {
                                    // Secure storage is opened only after activation has returned
                                    // code 0.
                                    VascoSecureStorage.init(
                                        VascoSDK.config.timeoutSeconds,
                                        context,
                                        VascoSDK.config.secondaryKey
                                    ).let { secureStorage ->
                                        when (secureStorage) {
                                            is ApiResult.Success -> {

                                                secureStorage.data.let { secureStorageSession ->
                                                    secureStorageSession.api.putBytes("staticVector",
                                                        result.staticVector
                                                    )
                                                    secureStorageSession.api.putBytes("dynamicVector", result.dynamicVector)
                                                    secureStorageSession.api.putString("userId", userId)
                                                    // initialize runs only after the three values have
                                                    // been put, and it uses the session's own storage
                                                    // fingerprint.
                                                    secureStorageSession.api.initialize(context,secureStorageSession.storageFingerprint, VascoSDK.config.timeoutSeconds)

                                                    Logger.d("Vasco standard licence activated")
                                                    ApiResult.Success(Unit)
                                                }

                                            }

                                            is ApiResult.Error -> secureStorage
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any throw from the fingerprint step onward ends up here; SecureStorageSDKException
            // keeps its own error code.
            if (e is SecureStorageSDKException) {
                ApiResult.Error(e.errorCode, e.message ?: "")
            } else {
                // Every other throwable becomes code -1, with an empty message if it has none.
                ApiResult.Error(-1, e.message ?: "")
            }
        }
    }
}
