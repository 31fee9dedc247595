package language

import android.content.Context
import java.io.File

/**
 * The texts of the app, by group and key, read from the language file that init() puts under
 * languagesDirPath (from the app's assets or from the server's archive).
 */
abstract class LanguageApi(
    val context: Context,
    val config: ResourcesSdkConfig,
    val resourcesName: String,
) {
    val languagesDirPath: String =
        "${context.applicationInfo.dataDir}${File.separator}assets${File.separator}$resourcesName${File.separator}languages"

    /** Group name to (key to text); empty until init() has parsed the language file. */
    var languageMap: Map<String, Map<String, String>> = emptyMap()

    abstract suspend fun init()

    /** The text of key in group; the key itself when there is none. */
    fun getText(group: String, key: String): String = languageMap[group]?.get(key) ?: key

    fun getString(group: String, key: String): String = getText(group, key)

    fun getTranslation(group: String, key: String): String = getText(group, key)

    fun encrypt(group: String, key: String): String = getText(group, key)
}
