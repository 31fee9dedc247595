/*
 * Request body model for Moshi with five optional fields, all defaulting to null; each property is
 * tied to the JSON key of the same name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostIxveTiaResponseOtp(
    @Json(name = "isOfferAccepted")
    val isOfferAccepted: Boolean? = null,

    @Json(name = "opportunityId")
    val opportunityId: String? = null,

    @Json(name = "requestId")
    val requestId: String? = null,

    @Json(name = "applicationId")
    val applicationId: String? = null,

    @Json(name = "offerType")
    val offerType: String? = null
)
