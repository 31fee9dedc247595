/*
 * Request body carrying two nullable strings, which map one-to-one onto the JSON properties xml
 * and email.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDeltaGeneraliTravelMobileSOG(
        @Json(name = "xml")
        val xml: String?,
        @Json(name = "email")
        val email: String?
)
