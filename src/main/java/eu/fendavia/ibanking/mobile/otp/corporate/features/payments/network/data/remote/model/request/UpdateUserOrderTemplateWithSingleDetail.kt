/*
 * Request body updating one user order template: an order type map, a template ID, a detail map
 * with values of any type, and a ticket, all required.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserOrderTemplateWithSingleDetail(
    @Json(name = "orderType") val orderType: Map<String, String>,
    @Json(name = "userOrderTemplateID") val userOrderTemplateID: Int,
    @Json(name = "newOrderTemplateDetailData") val newOrderTemplateDetailData: Map<String, Any>,
    @Json(name = "ticket") val ticket: String
)
