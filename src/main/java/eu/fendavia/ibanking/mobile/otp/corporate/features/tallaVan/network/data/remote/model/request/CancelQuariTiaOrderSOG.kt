/*
 * Request body carrying one string-to-string map, serialized under the JSON key filterParam.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelQuariTiaOrderSOG(
    @Json(name = "filterParam") val filterParam: Map<String, String>
)
