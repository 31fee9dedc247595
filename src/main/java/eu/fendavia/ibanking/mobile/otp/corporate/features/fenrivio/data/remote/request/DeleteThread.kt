/*
 * Holds a threadID string and a ticket string, both required and non-null, under JSON keys of the
 * same name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteThread(
    @Json(name = "threadID") val threadID: String,
    @Json(name = "ticket") val ticket: String
)
