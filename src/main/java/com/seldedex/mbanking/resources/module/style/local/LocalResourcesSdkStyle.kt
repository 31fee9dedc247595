/*
 * Prepares styles shipped in the app's assets. init clears the local styles directory, copies the
 * asset styles into it on the IO dispatcher, and then parses them. Each step turns any Throwable
 * into a ResourcesSdkException with its own code, so callers can tell deletion, copy and parse
 * failures apart.
 */
package com.seldedex.mbanking.resources.module.style.local

import android.content.Context
import com.seldedex.mbanking.resources.exception.ResourcesSdkException
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import com.seldedex.mbanking.resources.module.style.ResourcesSdkStyle
import com.seldedex.mbanking.resources.utils.copyAssetsDir
import com.seldedex.mbanking.resources.utils.deleteFileFromPath
import style.StyleConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ContextUtils

class LocalResourcesSdkStyle(
  context: Context,
  config: StyleConfig,
  resourcesName: String,
  darkMode: DarkMode
) : ResourcesSdkStyle(
  context, config,
  resourcesName, darkMode
) {

  @Throws(ResourcesSdkException::class)
  override suspend fun init() {
    try {
      // A failure here ends init with code 4000000 before anything is copied.
      deleteFileFromPath(stylesDir)
    } catch (e: Throwable) {
      throw ResourcesSdkException(4000000, "Something went wrong deleting existing styles directory.", null)
    }
    withContext(Dispatchers.IO) {
      try {
        // When isDirect is set, basePath and stylesDir are used as they are. Otherwise both get
        // the same subfolder from ContextUtils.getFolderName, so the source and target layouts
        // match.
        val assetStylesDir = if (config.isDirect) {
          config.basePath
        } else {
          "${config.basePath}${File.separator}${ContextUtils.getFolderName(context)}"
        }
        val localStylesDir = if (config.isDirect) {
          stylesDir
        } else {
          "$stylesDir${File.separator}${ContextUtils.getFolderName(context)}"
        }
        copyAssetsDir(context, assetStylesDir, localStylesDir)
      } catch (e: Throwable) {
        throw ResourcesSdkException(5000000, "Something went wrong when copying local assets style directory.", null)
      }
    }
    try {
      // Parsing is reached only after a successful copy, and any error it raises is reported as
      // code 6000000.
      parseStyleJsonFile()
    } catch (e: Throwable) {
      throw ResourcesSdkException(6000000, "Something went wrong when parsing styles from json file.", null)
    }
  }

}
