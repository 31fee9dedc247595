package language

import android.content.Context
import com.google.gson.Gson
import com.seldedex.mbanking.resources.module.language.LanguageMapTypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.SecureStorage

/**
 * The texts of the app, by group and key, read from the language file that init() puts under
 * languagesDirPath (from the app's assets or from the server's archive).
 */
abstract class LanguageApi(
    val context: Context,
    val config: ResourcesSdkConfig,
    val resourcesName: String,
) : SecureStorage {
    val languagesDirPath: String =
        "${context.applicationInfo.dataDir}${File.separator}assets${File.separator}$resourcesName${File.separator}languages"

    /** Group name to (key to text); empty until init() has parsed the language file. */
    var languageMap: Map<String, Map<String, String>> = emptyMap()

    abstract suspend fun init()

    /** The text of key in group; empty when there is none (callers fall back on an empty text). */
    override fun getText(group: String, key: String): String = languageMap[group]?.get(key) ?: ""

    /** Every group's texts. */
    override fun getAll(): Map<String, Map<String, String>> = languageMap

    /** Reads the texts of the language [languageCode] (its folder's language file). */
    override suspend fun fetchValue(languageCode: String) = withContext(Dispatchers.IO) {
        languageMap = Gson().fromJson(
            File(languagesDirPath + File.separator + languageCode + File.separator + config.languageFileName).readText(),
            LanguageMapTypeToken().type
        )
    }
}
