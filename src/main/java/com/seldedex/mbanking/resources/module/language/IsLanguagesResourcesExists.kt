/*
 * Checks on the IO dispatcher whether the language file exists under languagesDirPath and
 * languageCode, returning false if the check throws.
 */
package com.seldedex.mbanking.resources.module.language

import language.LanguageApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun LanguageApi.isLanguagesResourcesExists(languageCode: String): Boolean =
    withContext(Dispatchers.IO) {
        runCatching {
            File(languagesDirPath + File.separator + languageCode + File.separator + config.languageFileName).exists()
        }.getOrDefault(false)
    }
