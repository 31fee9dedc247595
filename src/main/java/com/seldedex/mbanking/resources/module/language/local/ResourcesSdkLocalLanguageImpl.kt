/*
 * Sets up languages from the app's bundled assets. init clears the languages directory, copies the
 * assets folder into it, then parses the language JSON into languageMap. The steps run in that
 * order, and a failure at any step stops init with a ResourcesSdkException carrying that step's
 * error code, without the original exception.
 */
package com.seldedex.mbanking.resources.module.language.local

import android.content.Context
import com.seldedex.mbanking.resources.exception.ResourcesSdkException
import language.LanguageApi
import com.seldedex.mbanking.resources.module.language.parseLanguageJsonFile
import com.seldedex.mbanking.resources.utils.copyAssetsDir
import com.seldedex.mbanking.resources.utils.deleteFileFromPath
import language.ResourcesSdkConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResourcesSdkLocalLanguageImpl(
    context: Context,
    config: ResourcesSdkConfig,
    resourcesName: String
) : LanguageApi(context, config, resourcesName) {

    override suspend fun init() {
        // Deleting first keeps files from an earlier setup out of the newly copied set.
        runCatching { deleteFileFromPath(languagesDirPath) }
            .getOrElse {
                throw ResourcesSdkException(
                    errorCode = 18000000,
                    message = "Something went wrong deleting existing languages directory.",
                    extra = null,
                )
            }

        // Only the copy is moved to the IO dispatcher here, because parseLanguageJsonFile switches
        // to it by itself.
        withContext(Dispatchers.IO) {
            runCatching {
                copyAssetsDir(context, config.assetsFolderName, languagesDirPath)
            }.getOrElse {
                throw ResourcesSdkException(
                    errorCode = 19000000,
                    message = "Something went wrong when copying local assets images directory.",
                    extra = null,
                )
            }
        }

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
