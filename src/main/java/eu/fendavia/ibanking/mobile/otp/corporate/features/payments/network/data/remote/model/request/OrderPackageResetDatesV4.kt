/*
 * Request body with optional zipped content that defaults to null, plus a nullable flow order
 * type, authentication type and ticket, each mapped by Moshi to a JSON key of the same name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderPackageResetDatesV4(
  @Json(name = "zippedContent")
  val zippedContent: String? = null,
  @Json(name = "flowOrderType")
  val flowOrderType: String?,
  @Json(name = "authenticationType")
  val authenticationType: String?,
  @Json(name = "ticket")
  val ticket: String?
)
