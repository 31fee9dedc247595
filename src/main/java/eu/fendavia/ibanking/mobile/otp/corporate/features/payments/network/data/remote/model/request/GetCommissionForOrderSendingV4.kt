/*
 * Request body with a required string map, nullable orderXmlString and ticket, and a grid name
 * that takes its default value when the constructor call omits it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCommissionForOrderSendingV4(
    @Json(name = "orderType") val orderType: Map<String, String>,
    @Json(name = "orderXmlString") val orderXmlString: String?,
    @Json(name = "ticket") val ticket: String?,
    @Json(name = "grid") val grid: String = "SentOrdersDomesticFlat"
)
