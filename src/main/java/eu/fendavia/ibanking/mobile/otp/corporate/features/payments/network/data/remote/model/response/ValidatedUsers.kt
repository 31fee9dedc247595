/*
 * Maps four nullable JSON keys of the same names onto properties, reading UserId as a Double and
 * the others as strings.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidatedUsers(
  @Json(name = "UserId")
  val UserId: Double?,
  @Json(name = "CommonName")
  val CommonName: String?,
  @Json(name = "SignatureDate")
  val SignatureDate: String?,
  @Json(name = "Status")
  val Status: String?
)
