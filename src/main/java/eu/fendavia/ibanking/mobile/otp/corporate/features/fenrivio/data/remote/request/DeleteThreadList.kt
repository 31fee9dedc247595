/*
 * Holds a required threadIDList, typed as a single string rather than a list, and a nullable
 * ticket string.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteThreadList(
    @Json(name = "threadIDList") val threadIDList: String,
    @Json(name = "ticket") val ticket: String?
)
