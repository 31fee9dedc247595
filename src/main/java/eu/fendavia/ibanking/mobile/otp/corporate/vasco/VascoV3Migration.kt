/*
 * Copies licence values from an older secure storage into the storage created by
 * VascoSecureStorage.init, then deletes the older storage files. start is the entry point: it asks
 * migrationIsNecessary for a source storage. That method opens the files mySecureStorageMigrated
 * and mySecureStorage through initSecureStorage, each bound to a fingerprint built from the
 * Android ID and the configured secondary key. A failure at any step ends the run with at most a
 * log line, so a later call can try again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.vasco

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.seldedex.vasco.VascoDeviceBinding
import com.seldedex.vasco.VascoSDK
import com.seldedex.vasco.VascoSecureStorage
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.Logger
import data.result.ApiResult
import data.result.StorageInfo
import app.securestorage.SecureStorage

/**
 * This class is used for migration of the Vasco V3 licence.
 * It reads the licence data of the old secure storage (mySecureStorage)
 * and imports it to the secure storage initialized by [VascoSecureStorage].
 * Failures while reading the storages are logged.
 */
object VascoV3Migration {

    /**
     * Builds the device fingerprint first, then opens the named storage with it on the IO
     * dispatcher. A fingerprint Error is passed back unchanged. Exceptions thrown while opening
     * the storage come back as an Error with code -1 and the exception message.
     */
    suspend fun initSecureStorage(context: Context, fileName: String): ApiResult<StorageInfo> {
        return try {
            withContext(Dispatchers.IO) {
                val storageInfo = VascoDeviceBinding.createFingerprintWithAndroidId(context, VascoSDK.config.secondaryKey)
                when (storageInfo) {
                    is ApiResult.Success -> {
                        val secureStorage = SecureStorage(
                            VascoSDK.config.timeoutSeconds,
                            context,
                            fileName,
                            storageInfo.data
                        )
                        ApiResult.Success(StorageInfo(secureStorage, storageInfo.data))
                    }

                    is ApiResult.Error -> storageInfo
                }
            }
        } catch (exception: Throwable) {
            if (exception is SecureStorageSDKException) {
                Logger.error("Failed to initialize Secure Storage, ${exception.errorCode}")
                // For these error codes both storages are deleted and the secure storage is initialized again
                if (exception.errorCode == -4316 ||
                    exception.errorCode == -4305) {

                    VascoSecureStorage.delete(context, "mySecureStorageMigrated")
                    VascoSecureStorage.delete(context, "mySecureStorage")
                    VascoSecureStorage.init(
                        VascoSDK.config.timeoutSeconds,
                        context,
                        VascoSDK.config.secondaryKey
                    )
                }
            }
            // Reached for every caught exception, including after the reset above, so the caller
            // still gets an Error and must call again to use the recreated storage.
            Logger.error("Unknown error", exception)
            ApiResult.Error(-1, exception.message, null)
        }
    }

    /**
     * Returns the storage to migrate from, or null. A non-empty mySecureStorageMigrated takes
     * precedence as a run in progress. Only when it is empty is mySecureStorage opened, and it is
     * returned even if it holds nothing. An Error from either open, or an exception from getAll,
     * gives null.
     */
    suspend fun migrationIsNecessary(activity: FragmentActivity): SecureStorage? {
        try {
            // Check if migration was completed
            val migrationResult = initSecureStorage(activity, "mySecureStorageMigrated")
            if (migrationResult is ApiResult.Success) {
                val entries = migrationResult.data.api.getAll()
                if (entries.isEmpty()) {
                    // Check if V3 license is available
                    val oldSecureStorage = initSecureStorage(activity, "mySecureStorage")
                    if (oldSecureStorage is ApiResult.Success) {
                        return oldSecureStorage.data.api
                    }
                } else {
                    // Migration in progress
                    return migrationResult.data.api
                }
            }
        } catch (exception: Throwable) {
            if (exception is SecureStorageSDKException) {
                Logger.error("Failed to read Secure Storage ${exception.errorCode}")
            }
        }
        return null
    }

    suspend fun start(activity: FragmentActivity) {
        val secureStorage = migrationIsNecessary(activity) ?: return

        // Nothing to migrate from an empty storage
        val entries = secureStorage.getAll()
        // Example: after a finished run, both files were deleted, so both reopen empty.
        // migrationIsNecessary then returns the empty old storage, and the run stops here.
        if (entries.isEmpty()) {
            return
        }

        // A migration that VascoSecureStorage reports as completed stops a second copy.
        val migrationCompleted = VascoSecureStorage.isMigrationCompleted(activity)
        if (migrationCompleted) {
            return
        }
        try {
            // Import licence data of the old Vasco V3 storage
            val staticVector = secureStorage.getBytes("staticVector")
            val dynamicVector = secureStorage.getBytes("dynamicVector")
            // userID and timeShift are read only when their keys exist, so a missing key yields
            // null instead of a read.
            val userId = if (secureStorage.containsKey("userID")) {
                secureStorage.getString("userID")
            } else {
                null
            }
            val timeShift = if (secureStorage.containsKey("timeShift")) {
                secureStorage.getString("timeShift")
            } else {
                null
            }
            // Both vectors and a user ID are required. Without them nothing is written and the old
            // storages are kept, while timeShift stays optional.
            if (staticVector.isEmpty() || dynamicVector.isEmpty() || userId == null) {
                return
            }
            val storageInfo = VascoSecureStorage.init(
                VascoSDK.config.timeoutSeconds,
                activity,
                VascoSDK.config.secondaryKey
            )
            // Values are written only after initialization succeeds. On an Error the method
            // returns without deleting anything.
            if (storageInfo is ApiResult.Success) {
                val migrationStorage = storageInfo.data
                migrationStorage.api.putBytes("staticVector", staticVector)
                migrationStorage.api.putBytes("dynamicVector", dynamicVector)
                migrationStorage.api.putString("userId", userId)
                if (timeShift != null) {
                    migrationStorage.api.putString("timeShift", timeShift)
                }
                // This marker is written after the licence values, so it appears only once all of
                // them were put.
                migrationStorage.api.putString("migrationCompleted","true")

                // Re-initialize the storage with its fingerprint
                migrationStorage.api.initialize(activity, migrationStorage.storageFingerprint, VascoSDK.config.timeoutSeconds)
                Logger.info("Vasco V3 licence migrated")

                // Both old files are deleted last, after re-initialization, so a failure at any
                // earlier step leaves the source in place for the next run.
                VascoSecureStorage.delete(activity,"mySecureStorage")
                VascoSecureStorage.delete(activity, "mySecureStorageMigrated")
            }
        } catch (exception: Throwable) {
            // Exceptions that are not SDK exceptions are swallowed without a log entry.
            if (exception is SecureStorageSDKException) {
                Logger.error("Failed to read Secure Storage ${exception.errorCode}")
            }
        }
    }
}
