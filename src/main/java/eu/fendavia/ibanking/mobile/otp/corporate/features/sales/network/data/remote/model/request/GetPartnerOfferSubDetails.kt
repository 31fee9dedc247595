/*
 * Holds a request body with an optional language name and a required numeric notificationID,
 * serialized by Moshi.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPartnerOfferSubDetails(
    @Json(name = "languageName") val languageName: String?,
    @Json(name = "notificationID") val notificationID: Long,
)
