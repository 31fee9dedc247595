/*
 * Request body for a travel premium query. All six fields, including the counts of children and
 * adults, are nullable strings, so numbers travel as JSON text under property names matching the
 * field names.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDeltaGeneraliTravelPremiumSOG(
        @Json(name = "dateFrom")
        val dateFrom: String?,
        @Json(name = "travelDuration")
        val travelDuration: String?,
        @Json(name = "travelPurpose")
        val travelPurpose: String?,
        @Json(name = "travelType")
        val travelType: String?,
        @Json(name = "numberOfChildren")
        val numberOfChildren: String?,
        @Json(name = "numberOfAdults")
        val numberOfAdults: String?
)
