/*
 * Request body whose only field is a required string-to-string filterParam map.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllUndownloadedInflows(
    @Json(name = "filterParam") val filterParam: Map<String, String>,
)
