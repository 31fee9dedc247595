package com.seldedex.mbanking.resources.module.image.remote

import android.content.Context
import bundles.BundleUtils
import app.resources.ResourcesClient
import com.seldedex.mbanking.resources.exception.ResourcesSdkException
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import com.seldedex.mbanking.resources.module.image.config.ResourcesSdkImageSource
import com.seldedex.mbanking.resources.module.network.entities.request.GetResourcesZipFile
import com.seldedex.mbanking.resources.utils.cache.ResourcesSdkSharedPreferences
import com.seldedex.mbanking.resources.utils.deleteFileFromPath
import com.seldedex.mbanking.resources.utils.ext.saveToFile
import com.seldedex.mbanking.resources.utils.unzipAndCopyAssetsToDataDir
import imageconfig.ImageConfig
import app.image.SdkImageLoader
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import resources2.Result2
import java.io.File

/**
 * Downloads image zips for one resources name and unpacks them into imagesDir.
 */
internal class RemoteResourcesSdkImage(
	context: Context,
	config: ImageConfig,
	private val zipDownloader: ResourcesClient,
	resourcesName: String,
	mode: DarkMode,
) : SdkImageLoader(context, config, resourcesName, mode) {
	private val cache = ResourcesSdkSharedPreferences(context)
	/**
	 * Scalar and vector archives use separate zip paths, so the parallel downloads never write to
	 * the same file.
	 */
	private val imagesZipPath =
		BundleUtils.getFilesDirPath(context) + File.separator + resourcesName + "Images.zip"
	private val vectorsZipPath =
		BundleUtils.getFilesDirPath(context) + File.separator + resourcesName + "Vectors.zip"

    /**
     * Prefetches image resources from the remote server.
     *
     * @throws ResourcesSdkException if there is a failure loading images
     *   or save failures.
     */
    override suspend fun prefetch() {
		coroutineScope {
			when (config.source) {
				ResourcesSdkImageSource.SCALAR -> {
					getZipFromRemote(
						BundleUtils.getDensityName(context),
						"_images_version_info",
						ResourcesSdkImageSource.SCALAR,
						imagesZipPath,
						isDensity = false,
					)
				}

				ResourcesSdkImageSource.VECTOR -> {
					getZipFromRemote(
						"svg",
						"_svg_version_info",
						ResourcesSdkImageSource.VECTOR,
						vectorsZipPath,
						isDensity = false,
					)
				}

				ResourcesSdkImageSource.MIX_SCALAR,
				ResourcesSdkImageSource.MIX_VECTOR,
				-> {
					val densityDeferred = async {
						getZipFromRemote(
							BundleUtils.getDensityName(context),
							"_images_version_info",
							ResourcesSdkImageSource.SCALAR,
							imagesZipPath,
							isDensity = true,
						)
					}
					val svgDeferred = async {
						getZipFromRemote(
							"svg",
							"_svg_version_info",
							ResourcesSdkImageSource.VECTOR,
							vectorsZipPath,
							isDensity = true,
						)
					}
					// Any failing async child cancels its sibling and makes coroutineScope
					// rethrow, so join() is enough here and no error is lost.
					densityDeferred.join()
					svgDeferred.await()
				}
			}
		}
	}

    /**
     * Retrieves a zip file from a remote server based on the provided parameters.
     *
     * @param key The key of the version info in the cached images version map.
     * @param cacheKeySuffix The part of the cache key that is combined with the resources name.
     * @param source The source of the image (e.g., scalar, vector).
     * @param zipPath The path where the downloaded zip file should be saved.
     * @param isDensity Whether only the source's own subdirectory is deleted before unzipping.
     * @throws ResourcesSdkException if there is a failure loading images or save failures.
     */
    suspend fun getZipFromRemote(
		key: String,
		cacheKeySuffix: String,
		source: ResourcesSdkImageSource,
		zipPath: String,
		isDensity: Boolean,
	) {
		// This uses the version info map cached for this resources name, read by the app directory
		// name for scalar images or by "svg" for vectors.
		val newImagesVersionInfo =
			cache.getResourcesVersionInfoFromCache(this.resourcesName)?.images?.get(key)
		// The key holds both the source suffix and the resources name, so scalar and vector
		// versions are tracked separately for each resources set.
		val cacheKey = cacheKeySuffix + this.resourcesName
		val oldImagesVersionInfo =
			cache.getVersionInfoFromCache(cacheKey)

        // Check if the version is the same as the cached version
        val shouldSkipDownload =
			oldImagesVersionInfo != null && newImagesVersionInfo == oldImagesVersionInfo
		// A download happens on the first run, when no old version is stored, and whenever the
		// remote version differs from the stored one.
		if (shouldSkipDownload) return

        // Download new resources
        val subDirName =
			if (source == ResourcesSdkImageSource.VECTOR) config.fileName else BundleUtils.getDensityName(this.context)
		// The remote path is basePath/subDirName/fileName.
		val path = config.basePath + File.separator + subDirName + File.separator + newImagesVersionInfo?.fileName

        when (
            val zipFile =
                zipDownloader.downloadResourcesZip(
                    GetResourcesZipFile(
                        path,
                    ),
                )
        ) {
            is Result2.Error ->
                throw ResourcesSdkException(
                    13000000,
                    "Network error occurred, try to get images zip file.",
					ResourcesSdkException.ExtraData(
						zipFile.code,
						zipFile.message,
						zipFile.cause,
					),
                )

            is Result2.Success -> {
                try {
                    zipFile.value.saveToFile(zipPath)
                } catch (e: Throwable) {
                    // The original exception is dropped, so each step throws its own code
                    // (14000000 save, 15000000 unzip, 16000000 zip delete) to show where it
                    // failed.
                    throw ResourcesSdkException(
                        14000000,
                        "Something went wrong with saving images zip file.",
                        null,
                    )
                }

                // In the combined modes both downloads run at once, so each deletes only its own
                // subdirectory; deleting the whole images directory here would remove files the
                // other download is unpacking.
                if (!isDensity) deleteOldSavedFiles(imagesDir)
				else {
					if (source == ResourcesSdkImageSource.SCALAR)
						deleteOldSavedFiles(imagesDir + File.separator + BundleUtils.getDensityName(this.context))
					else if (source == ResourcesSdkImageSource.VECTOR)
						deleteOldSavedFiles(imagesDir + File.separator + config.fileName)
				}

                clearCaches(this, context)

                try {
					unzipAndCopyAssetsToDataDir(
						zipPath,
						imagesDir,
					)
				} catch (e: Throwable) {
					throw ResourcesSdkException(
                        15000000,
                        "Something went wrong with unzipping and copying images files.",
                        null,
                    )
				}

                // Delete the images zip file
                try {
                    deleteFileFromPath(zipPath)
                } catch (e: Throwable) {
                    throw ResourcesSdkException(
                        16000000,
                        "Something went wrong deleting temporary zip images file.",
                        null,
                    )
                }
            }
        }

        // Save the new version info to cache
        this.cache.saveToCache(newImagesVersionInfo, cacheKey)
	}

    /**
     * Deletes the file or directory at the given path.
     *
     * @param imagesRootDir The path of the directory to delete.
     * @throws ResourcesSdkException if an error occurs while attempting to delete the directory.
     */
    suspend fun deleteOldSavedFiles(imagesRootDir: String) {
        // Delete the existing images directory
        try {
            deleteFileFromPath(imagesRootDir)
        } catch (e: Throwable) {
            throw ResourcesSdkException(
                11000000,
                "Something went wrong deleting existing images directory.",
                null,
            )
        }
    }
}
