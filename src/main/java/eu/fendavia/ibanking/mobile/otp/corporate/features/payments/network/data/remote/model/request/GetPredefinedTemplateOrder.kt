/*
 * Request body naming an order type, with an optional gridName that is null unless given;
 * orderTypeName must always be supplied.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPredefinedTemplateOrder(
  @Json(name = "gridName")
  val gridName: String? = null,
  @Json(name = "orderTypeName")
  val orderTypeName: String
)
