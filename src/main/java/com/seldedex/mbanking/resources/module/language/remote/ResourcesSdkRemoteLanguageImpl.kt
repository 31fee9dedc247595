/*
 * Sets up languages from a zip downloaded through ResourcesClient, and skips the download when the
 * cached languages version still matches. init compares the version info stored under a
 * languages-specific key with the current resources version info. On a change it downloads the
 * zip, saves it to zipPath, clears the languages directory, unzips into the app data directory and
 * deletes the zip. The new version is saved only after all of these succeed, and the JSON is then
 * parsed into languageMap on both paths. Each failure is rethrown as a ResourcesSdkException with
 * its own error code.
 */
package com.seldedex.mbanking.resources.module.language.remote

import android.content.Context
import com.seldedex.mbanking.resources.exception.ResourcesSdkException
import language.LanguageApi
import com.seldedex.mbanking.resources.module.language.parseLanguageJsonFile
import com.seldedex.mbanking.resources.module.network.entities.request.GetResourcesZipFile
import com.seldedex.mbanking.resources.utils.cache.ResourcesSdkSharedPreferences
import com.seldedex.mbanking.resources.utils.deleteFileFromPath
import com.seldedex.mbanking.resources.utils.ext.saveToFile
import com.seldedex.mbanking.resources.utils.unzipAndCopyAssetsToDataDir
import language.ResourcesSdkConfig
import resources2.Result2
import app.resources.ResourcesClient
import bundles.BundleUtils
import java.io.File

internal class ResourcesSdkRemoteLanguageImpl(
    context: Context,
    config: ResourcesSdkConfig,
    private val remoteSource: ResourcesClient,
    resourcesName: String,
) : LanguageApi(context, config, resourcesName) {

    private val cache = ResourcesSdkSharedPreferences(context)

    /**
     * Temporary zip location, named by resourcesName so that different resource sets do not share
     * one file.
     */
    private val zipPath =
        BundleUtils.getResourcesDirectory(context) + File.separator + "{" + resourcesName + "}Languages.zip"

    override suspend fun init() {
        // Version info for this resource set, which may be null; its languages entry is the value
        // that gets compared and stored.
        val info = cache.getResourcesVersionInfoFromCache(resourcesName)
        // Example: on the first run cachedInfo is null, so the zip is downloaded; if it equals
        // info.languages, init goes straight to parsing; any other value downloads again.
        val cachedInfo =
            cache.getVersionInfoFromCache("_languages_version_info" + resourcesName)

        // Download the languages only when no cached version exists or it differs from the current one.
        if (cachedInfo == null || info?.languages != cachedInfo) {
            val path = config.resourcesDirectory + File.separator + info?.languages?.fileName

            // A network error keeps its code, message and cause in ExtraData, while the local
            // failures below drop the original exception.
            when (val result = remoteSource.downloadResourcesZip(GetResourcesZipFile(path))) {
                is Result2.Error -> throw ResourcesSdkException(
                    errorCode = 21000000,
                    message = "Network error occurred, try to get languages zip file.",
                    extra = ResourcesSdkException.ExtraData(
                        code = result.code,
                        message = result.message,
                        cause = result.cause
                    )
                )

                is Result2.Success -> {
                    runCatching { result.value.saveToFile(zipPath) }.getOrElse {
                        throw ResourcesSdkException(
                            errorCode = 22000000,
                            message = "Something went wrong with saving languages zip file.",
                            extra = null,
                        )
                    }

                    // The old language files are removed only after the new zip is saved, so a
                    // failed download or save leaves them in place.
                    runCatching { deleteFileFromPath(languagesDirPath) }
                        .getOrElse {
                            throw ResourcesSdkException(
                                errorCode = 18000000,
                                message = "Something went wrong deleting existing languages directory.",
                                extra = null,
                            )
                        }

                    runCatching {
                        val dataDir = context.applicationInfo.dataDir
                        val s = "$dataDir${File.separator}assets${File.separator}$resourcesName"
                        // Unpacks into assets/resourcesName under the app's data directory.
                        unzipAndCopyAssetsToDataDir(zipPath, s)
                    }.getOrElse {
                        throw ResourcesSdkException(
                            errorCode = 23000000,
                            message = "Something went wrong with unzipping and copying languages files.",
                            extra = null,
                        )
                    }

                    // The zip is removed only after extraction, and a failure here still stops
                    // init before the new version is cached.
                    runCatching { deleteFileFromPath(zipPath) }.getOrElse {
                        throw ResourcesSdkException(
                            errorCode = 24000000,
                            message = "Something went wrong deleting temporary zip languages file.",
                            extra = null,
                        )
                    }
                }
            }

            // This line is reached only when every step above succeeded, because each failure
            // throws, so an interrupted update is tried again on the next init.
            cache.saveToCache(info?.languages, "_languages_version_info" + resourcesName)
        }

        // Runs whether or not a download happened, so when the download is skipped it parses the
        // files extracted earlier.
        runCatching { parseLanguageJsonFile() }
            .getOrElse {
                throw ResourcesSdkException(
                    errorCode = 20000000,
                    message = "Something went wrong when parsing language from json file.",
                    extra = null,
                )
            }
    }
}
