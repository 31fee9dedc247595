/*
 * Request body for an order preview list: a string-to-string filter map, empty unless given, and
 * an optional grid name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOrderPreviewList(
    @Json(name = "filterParams")
    val filterParams: Map<String, String> = mutableMapOf(),
    @Json(name = "gridName")
    val gridName: String? = null
)
