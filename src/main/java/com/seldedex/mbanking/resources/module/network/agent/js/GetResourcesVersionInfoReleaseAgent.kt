/*
 * Fetches a map of resource version info keyed by app version code, then picks the entry for the
 * installed build. A repository error becomes NetworkError with its code, message and cause, and a
 * build with no entry becomes VersionCodeError. A matching entry is written to the preferences
 * cache on the IO dispatcher unless it equals the cached one. Any throwable during that cache step
 * yields CacheResourcesVersionInfoError; otherwise the result is Success.
 */
package com.seldedex.mbanking.resources.module.network.agent.js

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.P
import app.resources.ResourcesClient
import com.seldedex.mbanking.resources.module.network.entities.request.GetResourcesVersionInfo
import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfo
import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resources.ResourcesLoader
import resources2.Result2

class GetResourcesVersionInfoReleaseAgent(
    context: Context,
    client: ResourcesClient,
    resourcesName: String
) : ResourcesLoader(context, client, resourcesName) {

    /**
     * Read through a getter, so each access takes client.resourcesRepository anew instead of
     * keeping its own reference.
     */
    private val resourcesRepository
        get() = client.resourcesRepository

    override suspend fun fetchVersionInfo(info: GetResourcesVersionInfo): ResourcesVersionInfoResult {
            // The URL is plain concatenation with no separator added, so "res/" plus
            // "versions.json" gives "res/versions.json"; any slash must come from one of the two
            // parts.
            when (val appStringsVersionInfoResult: Result2<Map<String, ResourcesVersionInfo>> =
                resourcesRepository.getResourcesVersionInfo(info.url() + client.resourcesRelativePath)) {
                is Result2.Error -> return ResourcesVersionInfoResult.NetworkError(
                    appStringsVersionInfoResult.code,
                    appStringsVersionInfoResult.message,
                    appStringsVersionInfoResult.cause
                )

                is Result2.Success -> {
                    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
                        context.packageName, 0
                    )

                    // Both branches yield a decimal string that is used as the map key, so version
                    // code 57 becomes "57"; longVersionCode needs API 28 (P).
                    val versionCode = if (SDK_INT >= P)
                        packageInfo.longVersionCode.toString()
                    else @Suppress("DEPRECATION") packageInfo.versionCode.toString()

                    when (val resourcesVersionInfo: ResourcesVersionInfo? =
                        appStringsVersionInfoResult.value[versionCode]) {
                        null -> return ResourcesVersionInfoResult.VersionCodeError

                        else -> {
                            // Only the cache read and write run inside this try, so a throwable
                            // from either one maps to the cache error and never to a network
                            // error.
                            try {
                                // Only write to the cache when the cached info differs
                                when (preferences.getResourcesVersionInfoFromCache(
                                    resourcesName
                                )) {
                                    resourcesVersionInfo -> {}
                                    else -> withContext(Dispatchers.IO) {
                                        // The save key joins the prefix and the name directly, so
                                        // resourcesName "main" gives
                                        // "_resources_version_infomain".
                                        preferences.saveToCache(
                                            resourcesVersionInfo, "_resources_version_info" + resourcesName
                                        )
                                    }
                                }
                                return ResourcesVersionInfoResult.Success
                            } catch (throwable: Throwable) {
                                return ResourcesVersionInfoResult.CacheResourcesVersionInfoError
                            }
                        }
                    }
                }
            }
    }
}
