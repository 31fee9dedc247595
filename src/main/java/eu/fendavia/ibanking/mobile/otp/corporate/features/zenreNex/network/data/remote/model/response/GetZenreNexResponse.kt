/*
 * Moshi model for a response of two nullable strings read from JSON keys "Url" and "ValidanDO"; a
 * missing key leaves its field null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetZenreNexResponse(
    @Json(name = "Url") val url: String?,
    @Json(name = "ValidanDO") val validUntil: String?,
)
