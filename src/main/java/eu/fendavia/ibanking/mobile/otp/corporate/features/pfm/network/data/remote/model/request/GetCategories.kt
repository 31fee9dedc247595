/*
 * Request body holding a required languageCulture string for a categories query.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCategories(
    @Json(name = "languageCulture") val languageCulture: String
)
