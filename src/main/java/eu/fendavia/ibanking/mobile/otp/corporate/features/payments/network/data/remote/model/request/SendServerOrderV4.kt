/*
 * Moshi data class for a server order with nullable orderType, orderXmlString and ticket; gridName
 * defaults to SentOrdersRSDFlat when omitted.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendServerOrderV4(
    @Json(name = "gridName") val gridName: String? = "SentOrdersRSDFlat",
    @Json(name = "orderType") val orderType: Map<String, String>?,
    @Json(name = "orderXmlString") val orderXmlString: String?,
    @Json(name = "ticket") val ticket: String?
)
