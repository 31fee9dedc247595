/*
 * Request body for fetching QR image content. Every field is nullable except principalId, and none
 * has a default, so all six must be passed when constructing it. The JSON key for principalId is
 * spelled principalID.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetQRImageContent(
  @Json(name = "accountNumber")
  val accountNumber: String?,
  @Json(name = "applicationType")
  val applicationType: String?,
  @Json(name = "principalID")
  val principalId: String,
  @Json(name = "responseOnly")
  val responseOnly: String?,
  @Json(name = "ticket")
  val ticket: String?,
  @Json(name = "tokenNumber")
  val tokenNumber: String?
)
