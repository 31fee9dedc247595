/*
 * Request body with a required string-to-string map under orderType and two nullable strings,
 * orderXmlString and tokenNumber.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCommissionForOrderSendingUnauthorized(
    @Json(name = "orderType") val orderType: Map<String, String>,
    @Json(name = "orderXmlString") val orderXmlString: String?,
    @Json(name = "tokenNumber") val tokenNumber: String?
)
