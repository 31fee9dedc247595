/*
 * Loads a style JSON file and exposes its named styles as typed objects. The file is chosen from
 * StyleConfig, the styles directory and the resolved dark mode. A subclass's init prepares the
 * files and then calls parseStyleJsonFile, which fills colors, typography and styles. reInit
 * switches the dark mode and parses again. getStyle only reads the styles map, so it returns null
 * until a parse has finished.
 */
package com.seldedex.mbanking.resources.module.style

import android.content.Context
import android.content.res.Configuration
import style.StyleApi
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import com.seldedex.mbanking.resources.utils.cache.ResourcesSdkSharedPreferences
import style.StyleConfig
import files.FileUtil
import java.io.File
import resources2.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONException

abstract class ResourcesSdkStyle(
  val context: Context,
  val config: StyleConfig,
  val resourcesName: String,
  protected var darkMode: DarkMode
) : StyleApi {

  internal val preferences = ResourcesSdkSharedPreferences(context)
  /**
   * Resolves to <dataDir>/assets/<resourcesName>/styles, the local directory that subclasses fill
   * before parsing.
   */
  protected val stylesDir: String = "${context.applicationInfo.dataDir}${File.separator}" +
      "assets${File.separator}$resourcesName${File.separator}styles"

  /**
   * These stay null until the first parse; after it, a missing Colors or Typography section
   * becomes an empty map.
   */
  protected var colors: Map<String, String>? = null
  protected var typography: Map<String, String>? = null
  protected var styles: Map<String, Map<String, String>>? = null

  /**
   * init Style
   *
   */
  internal abstract suspend fun init()

  /**
   * reInit Style
   *
   */
  suspend fun reInit(mode: DarkMode) {
    // The mode is set before parsing so that the file selection below uses the new value.
    coroutineScope {
      darkMode = mode
      parseStyleJsonFile()
    }
  }

  override fun <T> getStyle(clazz: Class<T>, styleName: String): T? {
    var returnedClass: T? = null
    // An unknown style name and an empty style map both lead to a null result.
    val styleMap = styles?.get(styleName).orEmpty()
    if (styleMap.isNotEmpty()) {
      try {
        // The string map is turned into a JSON tree so Gson can bind its keys to the fields of
        // clazz; a JsonParseException is caught and null is returned.
        returnedClass = GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(styleMap), clazz)
      } catch (e: JsonParseException) {
      }
    }
    return returnedClass
  }

  /**
   * parse json file style
   *
   */
  protected suspend fun parseStyleJsonFile() {
    withContext(Dispatchers.IO) {
      // SYSTEM_DEFAULT reads the night bit of the configuration at parse time, so a later system change
      // applies only after reInit.
      val darkMode = when (darkMode) {
        DarkMode.LIGHT -> false
        DarkMode.DARK -> true
        DarkMode.SYSTEM_DEFAULT -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
      }
      // FileUtil receives the resolved night flag rather than the DarkMode value.
      val file = FileUtil(
        context,
        config,
        stylesDir,
        darkMode
      ).file
      val stylesType = object : TypeToken<Map<String, Map<String, String>>>() {}.type
      var readText = file.readText()

      // This first parse only reads the Colors and Typography sections; readText keeps the raw
      // text for substitution.
      val fileText = GsonHolder.gson.fromJson<Map<String, Map<String, String>>>(readText, stylesType)
      colors = fileText?.get("Colors").orEmpty()
      typography = fileText?.get("Typography").orEmpty()
      // Replace every color and typography key (without its first character) with its value
      colors?.forEach { (k, v) ->
        readText = readText.replace(Regex("\\b" +  k.substring(1) + "\\b"), v)
      }
      // Typography runs after colors, so its patterns match against text that has already been
      // rewritten by the color replacements.
      typography?.forEach { (k, v) ->
        readText = readText.replace(Regex("\\b" + k.substring(1) + "\\b"), v)
      }
      // The substituted text is parsed a second time, so styles also holds the Colors and
      // Typography sections in their replaced form.
      this@ResourcesSdkStyle.styles = GsonHolder.gson.fromJson<Map<String, Map<String, String>>>(readText, stylesType)
    }
  }
}
