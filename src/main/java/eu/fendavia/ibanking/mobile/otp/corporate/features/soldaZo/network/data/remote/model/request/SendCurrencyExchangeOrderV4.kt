/*
 * Moshi request body for a currency exchange order: the order as an XML string, a numeric language
 * code and an order type map, all required, plus an optional grid name and ticket.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendCurrencyExchangeOrderV4(
    @Json(name = "orderXmlString") val orderXmlString : String,
    @Json(name = "languageCode") val languageCode : Int,
    @Json(name = "gridName") val gridName : String? = null,
    @Json(name = "orderType") val orderType : Map<String, String>,
    @Json(name = "ticket") val ticket : String?,
)
