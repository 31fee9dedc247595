/*
 * Holds the two nullable fields of the QR signature response, which Moshi reads through
 * GenerateQRSignatureRequestResponseJsonAdapter because of generateAdapter = true.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateQRSignatureRequestResponse(
  @Json(name = "signFields") val signFields: List<Map<String, String>>?,
  @Json(name = "hexCrontoData") val hexCrontoData: String?
)
