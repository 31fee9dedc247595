/*
 * Fetches a remote zip of style files, unpacks it into stylesDir and then parses the styles. The
 * download happens only when the stored version info is missing or differs from the one in the
 * cached resources version info. init() performs these steps in order: build the URL, download,
 * save the zip, clear the old styles, unzip, delete the zip, store the version and parse. Each
 * step that fails throws a ResourcesSdkException with its own error code, so a caller can tell
 * which step stopped init.
 */
package com.seldedex.mbanking.resources.module.style.remote

import android.content.Context
import app.resources.ResourcesClient
import com.seldedex.mbanking.resources.exception.ResourcesSdkException
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import com.seldedex.mbanking.resources.module.network.entities.request.GetResourcesZipFile
import com.seldedex.mbanking.resources.module.style.ResourcesSdkStyle
import com.seldedex.mbanking.resources.utils.deleteFileFromPath
import com.seldedex.mbanking.resources.utils.unzipAndCopyAssetsToDataDir
import com.seldedex.mbanking.resources.utils.ext.saveToFile
import device.densityName
import device.storageDirPath
import style.StyleConfig
import resources2.Result2
import java.io.File
import java.io.InputStream

internal class RemoteResourcesSdkStyle(
    context: Context,
    config: StyleConfig,
    private val downloader: ResourcesClient,
    resourcesName: String,
    defaultDarkMode: DarkMode,
) : ResourcesSdkStyle(context, config, resourcesName, darkMode = defaultDarkMode) {
    /**
     * Temporary location for the downloaded archive, e.g. resourcesName "Main" gives
     * "<storageDir>/MainStyles.zip"; it is deleted once its contents are unpacked.
     */
    private val zipFilePath =
        context.storageDirPath() + File.separator + resourcesName + "Styles.zip"

    override suspend fun init() {
        // This key selects the entry in the cached styles map: dark mode always uses "nodpi", and
        // other modes use the device density name.
        val densityDpi = if (config.darkMode) "nodpi" else context.densityName()
        val baseUrl = "${config.basePath}${File.separator}"
        val cachedNotDarkVersionInfo = preferences.getResourcesVersionInfoFromCache(resourcesName)?.styles?.get(densityDpi)
        // The stored version is kept per resourcesName, e.g. "Main" gives
        // "_styles_version_infoMain".
        val newVersionInfoKey = "_styles_version_info$resourcesName"
        val cachedVersionInfo = preferences.getVersionInfoFromCache(newVersionInfoKey)

        // Download the styles only when no version is stored or the stored one differs
        if (cachedVersionInfo == null || cachedNotDarkVersionInfo != cachedVersionInfo) {
            // In dark mode the file sits directly under basePath, e.g. "base/file.zip"; otherwise
            // it sits in a density folder, e.g. "base/xhdpi/file.zip".
            val newVersionInfo = if (config.darkMode) {
                baseUrl + cachedNotDarkVersionInfo?.fileName
            } else {
                baseUrl + densityDpi + File.separator + cachedNotDarkVersionInfo?.fileName
            }
            val webResult =
                downloader.downloadResourcesZip(GetResourcesZipFile(newVersionInfo))
            // The code, message and cause from the Result2.Error are carried in extra, so the
            // network detail reaches the caller.
            if (webResult is Result2.Error) {
                throw ResourcesSdkException(
                    errorCode = 3000000,
                    message = "Network error occurred, try to get resources version info .js file.",
                    extra = ResourcesSdkException.ExtraData(
                        webResult.code,
                        webResult.message,
                        webResult.cause
                    )
                )
            } else if (webResult is Result2.Success) {
                try {
                    val zipFileStream = webResult.value as InputStream
                    zipFileStream.saveToFile(zipFilePath)
                } catch (error: Throwable) {
                    throw ResourcesSdkException(
                        errorCode = 7000000,
                        message = "Something went wrong with saving style zip file.",
                        extra = null
                    )
                }

                // The old styles directory is cleared before unzipping, so files from the previous
                // version do not mix with the new ones.
                try {
                    deleteFileFromPath(stylesDir)
                } catch (error: Throwable) {
                    throw ResourcesSdkException(
                        errorCode = 4000000,
                        message = "Something went wrong deleting existing styles directory.",
                        extra = null
                    )
                }

                try {
                    unzipAndCopyAssetsToDataDir(zipFilePath, stylesDir)
                } catch (error: Throwable) {
                    throw ResourcesSdkException(
                        errorCode = 8000000,
                        message = "Something went wrong with unzipping and copying style files.",
                        extra = null
                    )
                }

                try {
                    deleteFileFromPath(zipFilePath)
                } catch (error: Throwable) {
                    throw ResourcesSdkException(
                        errorCode = 9000000,
                        message = "Something went wrong deleting temporary zip style file.",
                        extra = null
                    )
                }
            }

            // This runs only if no earlier step threw, so the stored version is written only after
            // the new files are in place.
            preferences.saveToCache(cachedNotDarkVersionInfo, newVersionInfoKey)
        }

        // Parsing runs on every init, whether or not a download happened this time.
        try {
            parseStyleJsonFile()
        } catch (error: Throwable) {
            throw ResourcesSdkException(
                errorCode = 6000000,
                message = "Something went wrong when parsing styles from json file.",
                extra = null
            )
        }
    }
}
