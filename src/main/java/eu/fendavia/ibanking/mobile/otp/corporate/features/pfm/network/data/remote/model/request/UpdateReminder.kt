/*
 * Request body wrapping an optional Reminder whose fields are all nullable, so any absent key
 * reads as null. IndividualID, parameterTypeID and value also have Kotlin defaults. The generated
 * adapter tracks whether each of those three was read, so that absent ones are filled from their
 * defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateReminder(
  @Json(name = "reminder")
  val reminder: Reminder?
) {
  @JsonClass(generateAdapter = true)
  data class Reminder(
    @Json(name = "amount")
    val amount: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "dueDate")
    val dueDate: String?,
    @Json(name = "frequency")
    val frequency: Int?,
    @Json(name = "granularityID")
    val granularityID: String?,
    @Json(name = "IndividualID")
    val individualID: Int? = null,
    @Json(name = "lastDueDate")
    val lastDueDate: String?,
    @Json(name = "parameterTypeID")
    val parameterTypeID: Any? = null,
    @Json(name = "ReminderID")
    val reminderID: Int?,
    @Json(name = "transactionTypeID")
    val transactionTypeID: String?,
    @Json(name = "value")
    val value: Any? = null
  )
}
