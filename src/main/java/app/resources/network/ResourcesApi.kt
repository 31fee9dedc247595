/*
 * Retrofit endpoints where the caller supplies the full URL through @Url: one reads a map of
 * version info keyed by string, the other downloads a zip as a raw ResponseBody. Both send
 * Cache-Control: no-cache.
 */
package app.resources.network

import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfo

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface ResourcesApi {
    @GET
    @Headers("Cache-Control: no-cache")
    suspend fun fetchVersions(@Url url: String): Map<String, ResourcesVersionInfo>

    @GET
    @Headers(
        "Cache-Control: no-cache",
        "Content-Type: application/zip"
    )
    suspend fun fetchZipArchive(@Url url: String): ResponseBody
}
