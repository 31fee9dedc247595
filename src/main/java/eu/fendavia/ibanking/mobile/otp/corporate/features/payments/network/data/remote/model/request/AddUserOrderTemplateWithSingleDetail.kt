/*
 * Request body for adding a user order template with one detail: an order-type string map, a
 * free-form detail map and a ticket, all non-null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddUserOrderTemplateWithSingleDetail(
    @Json(name = "orderType") val orderType: Map<String, String>,
    @Json(name = "orderTemplateDetailData") val orderTemplateDetailData: Map<String, Any>,
    @Json(name = "ticket") val ticket: String
)
