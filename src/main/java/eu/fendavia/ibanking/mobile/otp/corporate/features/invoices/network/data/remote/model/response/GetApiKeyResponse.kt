/*
 * Server reply holding an optional API key string and an optional active flag, under ApiKey and
 * Active.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetApiKeyResponse(
    @Json(name = "ApiKey") val apiKey: String?,
    @Json(name = "Active") val active: Boolean?,
)
