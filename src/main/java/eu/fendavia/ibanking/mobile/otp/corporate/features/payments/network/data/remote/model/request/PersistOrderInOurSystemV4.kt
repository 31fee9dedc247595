/*
 * Moshi request body holding an order's XML string, language string and order-type map, which are
 * all required, plus encrypted order XML and a ticket, both nullable.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersistOrderInOurSystemV4(
    @Json(name = "encryptedOrderXml")
    val encryptedOrderXml: String?,
    @Json(name = "languageString")
    val languageString: String,
    @Json(name = "orderType")
    val orderType: Map<String, String>,
    @Json(name = "orderXmlString")
    val orderXmlString: String,
    @Json(name = "ticket")
    val ticket: String?
)
