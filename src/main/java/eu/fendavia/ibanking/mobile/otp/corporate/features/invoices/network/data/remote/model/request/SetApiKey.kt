/*
 * Request body carrying one non-null API key string, written to JSON under the key apiKey.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetApiKey(
    @Json(name = "apiKey") val apiKey: String,
)
