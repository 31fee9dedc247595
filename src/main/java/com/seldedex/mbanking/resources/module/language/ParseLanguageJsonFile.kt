/*
 * Reads the language JSON file under languagesDirPath, languagesFolderName and languageFileName on
 * the IO dispatcher and stores the parsed nested map in languageMap. Read or parse errors are not
 * caught here and reach the caller.
 */
package com.seldedex.mbanking.resources.module.language

import language.LanguageApi

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun LanguageApi.parseLanguageJsonFile() = withContext(context = Dispatchers.IO) {
    languageMap = File(
        languagesDirPath + File.separator + config.languagesFolderName + File.separator + config.languageFileName
    ).readText().let {
        Gson().fromJson(it, LanguageMapTypeToken().type)
    }
}
