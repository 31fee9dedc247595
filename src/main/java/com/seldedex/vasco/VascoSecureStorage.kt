/*
 * Reads and writes values in an encrypted on-device store named "VascoStorage", opening it fresh
 * for each access. Each reader and writer first calls init, which builds a device fingerprint from
 * the Android ID and the configured salt and opens the store with it on the IO dispatcher. The
 * caller then reads or writes one key. Every public method catches its own failures, logs SDK
 * exceptions with their error code, and returns null, 0, false or nothing instead of throwing.
 * init retries once, after deleting the store file, when opening fails with one of two SDK codes.
 */
package com.seldedex.vasco

import android.content.Context
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import data.result.ApiResult
import data.result.StorageInfo
import app.securestorage.SecureStorage

/**
  * Internal VASCO Secure Storage utilities for managing encrypted user data.
  */
internal object VascoSecureStorage {

    /**
     * Returns the stored "userId" string, or null when init reports an Error or anything throws.
     * Non-SDK exceptions are swallowed without being logged.
     */
    internal suspend fun getUserId(applicationContext: Context): String? =
        runCatching {
            withContext(Dispatchers.IO) {
                when (val initialize =
                    init(VascoSDK.config.timeoutSeconds, applicationContext, VascoSDK.config.secondaryKey)) {
                    is ApiResult.Success -> {
                        val api = initialize.data.api
                        api.getString("userId")
                    }
                    is ApiResult.Error -> {
                        // ignore
                        null
                    }
                }
            }
        }.onFailure {
            if (it is SecureStorageSDKException) {
                Logger.e("Failed to read user id ${it.errorCode}")
            }
        }.getOrNull()


    /**
     * The stored "timeShift" string is parsed with toLong, so a non-numeric value throws
     * NumberFormatException. That exception is caught and gives 0 without a log line, the same
     * result as an init Error.
     */
    internal suspend fun getTimeShift(applicationContext: Context): Long =
        runCatching {
            withContext(Dispatchers.IO) {
                when (val initialize =
                    init(VascoSDK.config.timeoutSeconds, applicationContext, VascoSDK.config.secondaryKey)) {
                    is ApiResult.Success -> {
                        val api = initialize.data.api
                        api.getString("timeShift").toLong()
                    }
                    is ApiResult.Error -> 0
                }
            }
        }.onFailure {
            if (it is SecureStorageSDKException) {
                Logger.e("Failed to read time shift ${it.errorCode}")
            }
        }.getOrDefault(0)

    /**
     * True only when the opened store reports the key as present. An init Error or any exception
     * gives false.
     */
    internal suspend fun containsData(applicationContext: Context, key: String): Boolean {
        return runCatching {
            withContext(Dispatchers.IO) {
                when (val initialize =
                    init(VascoSDK.config.timeoutSeconds, applicationContext, VascoSDK.config.secondaryKey)) {
                    is ApiResult.Success -> {
                        val api = initialize.data.api
                        api.containsKey(key)
                    }
                    is ApiResult.Error -> {
                        false
                    }
                }
            }
        }.onFailure {
            if (it is SecureStorageSDKException) {
                Logger.e("Failed to get bytes ${it.errorCode}")
            }
        }.getOrDefault(false)
    }

    /**
     * The outcome is discarded, so the caller cannot tell whether the value was written. Failures
     * are only visible in the log.
     */
    internal suspend fun saveBytes(applicationContext: Context, key: String, value: ByteArray) {
        runCatching {
            withContext(Dispatchers.IO) {
                val result =
                    init(VascoSDK.config.timeoutSeconds, applicationContext, VascoSDK.config.secondaryKey)
                if (result is ApiResult.Success) {
                    val api = result.data.api
                    api.putBytes(key, value)
                    // After the put, the store API is initialized again with the fingerprint kept
                    // in StorageInfo by init and the configured timeout value.
                    api.initialize(applicationContext, result.data.storageFingerprint, VascoSDK.config.timeoutSeconds)
                    api
                } else {
                    null
                }
            }
        }.onFailure {
            if (it is SecureStorageSDKException) {
                Logger.e("Failed to save bytes ${it.errorCode}")
            }
        }
    }

    /**
     * Returns the stored bytes for the key, or null on an init Error or any exception.
     */
    internal suspend fun getBytes(applicationContext: Context, key: String): ByteArray? =
        runCatching {
            withContext(Dispatchers.IO) {
                when (val initialize =
                    init(VascoSDK.config.timeoutSeconds, applicationContext, VascoSDK.config.secondaryKey)) {
                    is ApiResult.Success -> {
                        val api = initialize.data.api
                        api.getBytes(key)
                    }
                    is ApiResult.Error -> {
                        null
                    }
                }
            }
        }.onFailure {
            if (it is SecureStorageSDKException) {
                Logger.e("Failed to get bytes ${it.errorCode}")
            }
        }.getOrNull()

    /**
     * Unlike the other readers this does not switch dispatcher itself, but init still opens the
     * store on IO. toBoolean yields true only for the text "true" in any letter case, so any other
     * stored text gives false.
     */
    internal suspend fun isMigrationCompleted(applicationContext: Context): Boolean =
        runCatching {
            when (val initialize =
                init(VascoSDK.config.timeoutSeconds, applicationContext, VascoSDK.config.secondaryKey)) {
                is ApiResult.Success -> {
                    val api = initialize.data.api
                    api.getString("migrationCompleted").toBoolean()
                }
                is ApiResult.Error -> {
                    false
                }
            }
        }.onFailure {
            if (it is SecureStorageSDKException) {
                Logger.e("Failed to read Secure Storage ${it.errorCode}")
            }
        }.getOrDefault(false)

    /**
     * Removes the file of the same store name that init opens. Failures, including a missing file,
     * are logged and swallowed by delete.
     */
    internal suspend fun deleteVascoStorage(context: Context) {
        delete(context, "VascoStorage")
    }

    /**
     * Returns the fingerprint error unchanged when fingerprinting fails. A storage failure gives an
     * Error with its SDK code, after one retry on a deleted file for a corrupted one (see below);
     * any other thrown exception gives an Error with code -1.
     */
    internal suspend fun init(
        iterationCounter: Int,
        applicationContext: Context,
        saltStorage: String?,
        retry: Boolean = true
    ): ApiResult<StorageInfo> =
        runCatching {
            withContext(Dispatchers.IO) {
                // The fingerprint is both the key material for opening the store and the value
                // kept in StorageInfo, so saveBytes can reuse it without deriving it again.
                VascoDeviceBinding.createFingerprintWithAndroidId(
                    applicationContext,
                    saltStorage
                ).let {
                    when (it) {
                        is ApiResult.Success -> {
                            val fingerprint = it.data
                            val secureStorage = SecureStorage(
                                iterationCounter,
                                applicationContext,
                                "VascoStorage",
                                fingerprint
                            )
                            ApiResult.Success(StorageInfo(secureStorage, fingerprint))
                        }

                        is ApiResult.Error -> it
                    }
                }
            }
        }.getOrElse {
            if (it is SecureStorageSDKException) {
                Logger.e("Failed to initialize Secure Storage, ${it.errorCode}")
                // for these error codes the storage file is deleted and initialization is run once
                // more, whose result is returned
                if (retry && (it.errorCode == -4316 || it.errorCode == -4305)) {
                    deleteVascoStorage(applicationContext)
                    // Passing retry as false bounds this to a single extra attempt. For example, a
                    // first open throwing -4316 deletes the file and opens again; if that attempt
                    // throws -4316 too, it returns Error(-4316). The retry runs even if the delete
                    // failed, since delete only logs.
                    init(iterationCounter, applicationContext, saltStorage, false)
                } else {
                    ApiResult.Error(it.errorCode, it.message)
                }
            } else {
                Logger.e("Unknown error", it)
                ApiResult.Error(-1, it.message)
            }
        }

    /**
     * Outer runCatching turns every failure into a log line, so callers never see an exception
     * from this method.
     */
    internal suspend fun delete(applicationContext: Context, name: String) {
        runCatching {
            withContext(Dispatchers.IO) {
                try {
                    // Lets the SDK reject an invalid store name before any file access; its
                    // exception passes through with its own code.
                    SecureStorage.checkStorageName(name)
                    if (applicationContext == null) {
                        throw SecureStorageSDKException(-4306, null as Throwable?)
                    }
                    // Looks for the SDK's file name for this store among the app's private files.
                    // If it is absent, code -4304 is thrown and then logged.
                    val exists = applicationContext.fileList().any { it == SecureStorage.fileName(name) }
                    if (!exists) {
                        throw SecureStorageSDKException(-4304, null as Throwable?)
                    }
                    applicationContext.deleteFile(SecureStorage.fileName(name))
                } catch (sdkExc: SecureStorageSDKException) {
                    throw sdkExc
                } catch (exc: Exception) {
                    throw SecureStorageSDKException(-4300, exc)
                }
            }
        }.onFailure {
            if (it is SecureStorageSDKException) {
                Logger.e("Failed to delete Secure Storage ${it.errorCode}")
            }
        }
    }
}
