package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are nullable, so a response missing any of them still parses.
 */
@JsonClass(generateAdapter = true)
data class GetExcellDetailsSOGResponse(
    @Json(name = "Content")
    val content: String?,
    @Json(name = "Status")
    val status: String?,
    @Json(name = "State")
    val state: String?
)
