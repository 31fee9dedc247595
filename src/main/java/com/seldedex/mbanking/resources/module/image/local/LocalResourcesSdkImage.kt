/*
 * Fills the loader's images directory from bundled app assets, replacing whatever was there
 * before. prefetch first deletes the old directory and clears caches, then copies on the IO
 * dispatcher. Mixed sources copy both the fileName entry and the device-density folder in
 * parallel. Other sources copy just one of them, chosen by the two path builders. Any failure in
 * either phase is rethrown as a ResourcesSdkException with a fixed code.
 */
package com.seldedex.mbanking.resources.module.image.local

import android.content.Context
import com.seldedex.mbanking.resources.exception.ResourcesSdkException
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import com.seldedex.mbanking.resources.module.image.config.ResourcesSdkImageSource
import com.seldedex.mbanking.resources.utils.copyAssetsDir
import com.seldedex.mbanking.resources.utils.deleteFileFromPath
import bundles.BundleUtils.getDensityName
import imageconfig.ImageConfig
import app.image.SdkImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class LocalResourcesSdkImage(
    context: Context,
    config: ImageConfig,
    resourcesName: String,
    mode: DarkMode
) : SdkImageLoader(context, config, resourcesName, mode) {

    /**
     * Order matters: the directory is deleted and caches cleared before copying, so files from an
     * earlier copy do not remain beside the new ones.
     */
    override suspend fun prefetch() {
        // Remove the existing images directory.
        try {
            deleteFileFromPath(imagesDir)
        } catch (err: Throwable) {
            // Any throwable from deletion surfaces as code 11000000, and copying is never
            // attempted.
            throw ResourcesSdkException(
                11000000,
                "Something went wrong deleting existing images directory.",
                null
            )
        }
        // Runs after deletion and before the copy, on the caller's dispatcher rather than IO.
        clearCaches(this, context)

        // Asset copying is blocking file work, so it runs on the IO dispatcher; prefetch suspends
        // until it finishes.
        withContext(Dispatchers.IO) {
            try {
                if (config.source == ResourcesSdkImageSource.MIX_SCALAR || config.source == ResourcesSdkImageSource.MIX_VECTOR) {
                    // Mixed sources copy both the vector file and the density folder.
                    coroutineScope {
                        // coroutineScope waits for both launches; if one fails, the other is
                        // cancelled and the error reaches the catch below.
                        launch {
                            copyAssetsDir(
                                context,
                                "${config.basePath}${File.separator}${config.fileName}",
                                "$imagesDir${File.separator}${config.fileName}"
                            )
                        }

                        // For example, basePath "img" and density name "hdpi" copy img/hdpi to
                        // imagesDir/hdpi.
                        launch {
                            copyAssetsDir(
                                context,
                                "${config.basePath}${File.separator}${getDensityName(context)}",
                                "$imagesDir${File.separator}${getDensityName(context)}"
                            )
                        }
                    }
                } else {
                    // Only VECTOR uses fileName here; SCALAR uses the density folder.
                    copyAssetsDir(
                        context,
                        buildSourcePath(this@LocalResourcesSdkImage),
                        buildTargetPath(this@LocalResourcesSdkImage)
                    )
                }
            } catch (err: Throwable) {
                // Any throwable from either branch surfaces as code 12000000.
                throw ResourcesSdkException(
                    12000000,
                    "Something went wrong when copying local assets images directory.",
                    null
                )
            }
        }
    }

    /**
     * For VECTOR the last segment is fileName, otherwise the density name; for example, basePath
     * "img" with VECTOR and fileName "icons" gives img/icons.
     */
    private fun buildSourcePath(image: LocalResourcesSdkImage): String {
        val last =
            if (image.config.source == ResourcesSdkImageSource.VECTOR) image.config.fileName else getDensityName(
                image.context
            )
        return "${image.config.basePath}${File.separator}${last}"
    }

    /**
     * Uses the same last segment as buildSourcePath but is rooted at imagesDir, so source and
     * target names match.
     */
    private fun buildTargetPath(image: LocalResourcesSdkImage): String {
        val last =
            if (image.config.source == ResourcesSdkImageSource.VECTOR) image.config.fileName else getDensityName(
                image.context
            )
        return "${image.imagesDir}${File.separator}$last"
    }

}
