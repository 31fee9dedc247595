/*
 * Request body for remaining limits. All three fields are nullable and default to null, so an
 * empty instance is valid and any subset may be set.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRemainingLimits(
  @Json(name = "orderType")
  val orderType: String? = null,
  @Json(name = "ticket")
  val ticket: String? = null,
  @Json(name = "gridName")
  val gridName: String? = null
)
