/*
 * Holds the single nullable AccountValide string, read and written under that JSON key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateCreditAccountInCoreResponse(
  @Json(name = "AccountValide")
  val accountValide: String?
)
