/*
 * Request body with an optional gridName that defaults to null and an orderTypeName that is
 * nullable but has no default, so callers must pass it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetServerOrdersV4(
  @Json(name = "gridName")
  val gridName: String? = null,
  @Json(name = "orderTypeName")
  val orderTypeName: String?
)
