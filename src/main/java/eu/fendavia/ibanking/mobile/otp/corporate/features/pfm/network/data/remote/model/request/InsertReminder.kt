/*
 * Defines the request body for inserting a reminder: a wrapper holding one nullable reminder
 * object, whose fields Moshi maps to the JSON keys named in each @Json annotation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsertReminder(
    @Json(name = "reminder") val reminder: Reminder?
) {
    /**
     * parameterTypeID and value are the only fields with defaults, so Kotlin callers may omit
     * them. Their type is Any?, so each can hold a value of any JSON shape.
     */
    @JsonClass(generateAdapter = true)
    data class Reminder(
        @Json(name = "amount") val amount: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "dueDate") val dueDate: String?,
        @Json(name = "frequency") val frequency: Int?,
        @Json(name = "granularityID") val granularityID: String?,
        @Json(name = "lastDueDate") val lastDueDate: String?,
        @Json(name = "parameterTypeID") val parameterTypeID: Any? = null,
        @Json(name = "transactionTypeID") val transactionTypeID: String?,
        @Json(name = "value") val value: Any? = null
    )
}
