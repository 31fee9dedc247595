/*
 * Request body holding a single required date string for a reminders query.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetReminders(
    @Json(name = "date") val date: String
)
