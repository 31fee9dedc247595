/*
 * Holds the five fields of a licence-activation request body; Moshi maps each property to the JSON
 * key in its @Json annotation, so principalId travels as principalID.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivateLicence(

    @Json(name = "ticket") val ticket: String,

    @Json(name = "deviceInfo") val deviceInfo: String,

    @Json(name = "languageCode") val languageCode: String,

    @Json(name = "principalID") val principalId: Long,

    @Json(name = "serialNumber") val serialNumber: String
)
