/*
 * Moshi-serialized data class holding an order XML string, a string map orderType, a nullable
 * ticket, and gridName, which defaults to SentOrdersRSDFlat when omitted.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendClientOrderV4(
    @Json(name = "orderXmlString") val orderXmlString: String,
    @Json(name = "orderType") val orderType: Map<String, String>,
    @Json(name = "gridName") val gridName: String? = "SentOrdersRSDFlat",
    @Json(name = "ticket") val ticket: String?
)
