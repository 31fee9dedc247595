/*
 * Request body with nullable XML content, an order-type map from String to String, a flow order
 * type and a ticket, serialized through a generated Moshi adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModifyOrderV4(
  @Json(name = "xmlContent")
  val xmlContent: String?,
  @Json(name = "orderType")
  val orderType: Map<String, String>?,
  @Json(name = "flowOrderType")
  val flowOrderType: String?,
  @Json(name = "ticket")
  val ticket: String?
)
