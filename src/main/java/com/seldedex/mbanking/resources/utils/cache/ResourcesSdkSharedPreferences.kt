/*
 * Stores version metadata as JSON strings in a private SharedPreferences file and reads it back on
 * a caller-chosen dispatcher, IO by default. saveToCache writes any object with Gson under a given
 * key. The two getters read a key and parse it into ResourcesVersionInfo or VersionInfo, returning
 * null when the key is absent or the JSON is malformed.
 */
package com.seldedex.mbanking.resources.utils.cache

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfo
import com.seldedex.mbanking.resources.module.network.entities.response.VersionInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class ResourcesSdkSharedPreferences(
    context: Context
) {
    val preferences = context.getSharedPreferences("resources_sdk_preferences", Context.MODE_PRIVATE)
    private val gson = Gson()

    suspend fun getResourcesVersionInfoFromCache(
        resourcesName: String,
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
    ): ResourcesVersionInfo? {
        return coroutineScope {
            val deferred = async(coroutineDispatcher) {
                // The name is appended with no separator, so "icons" gives
                // "_resources_version_infoicons".
                val key = "_resources_version_info$resourcesName"
                preferences.getString(key, null)?.let { json ->
                    try {
                        gson.fromJson(json, ResourcesVersionInfo::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                }
            }
            try {
                deferred.await()
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun getVersionInfoFromCache(
        key: String,
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
    ): VersionInfo? {
        return coroutineScope {
            val deferred = async(coroutineDispatcher) {
                // Unlike the resources getter, the key is used exactly as passed, with no prefix.
                preferences.getString(key, null)?.let { json ->
                    try {
                        gson.fromJson(json, VersionInfo::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                }
            }
            try {
                deferred.await()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * apply() commits to memory at once and writes to disk in the background. A null obj is stored
     * as the string "null", which the getters parse back to null.
     */
    fun saveToCache(obj: Any?, key: String) {
        val editor = preferences.edit()
        editor.putString(key, gson.toJson(obj))
        editor.apply()
    }
}
