/*
 * Request body holding a required string-to-string filterParam map and an optional gridName that
 * defaults to null when absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllDownloadedInflows(
    @Json(name = "filterParam") val filterParam: Map<String, String>,
    @Json(name = "gridName") val gridName: String? = null,
)
