/*
 * Moshi-serialized request holding a string-to-string order type map, an order XML string and an
 * optional ticket that defaults to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCommissionForOrderSendingV4(
    @Json(name = "orderType")
    val orderType: Map<String, String>,
    @Json(name = "orderXmlString")
    val orderXmlString: String,
    @Json(name = "ticket")
    val ticket: String? = null
)
