/*
 * Request body naming the reminder to delete by a String reminderID, under the JSON key
 * "reminderID".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteReminder(
    @param:Json(name = "reminderID")
    val reminderID: String
)
