/*
 * Moshi-bound model of a JSON object with a nullable list of string-to-string maps, signFields,
 * and a nullable hexCrontoData string.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateQRSignatureRequestResponse(
    @Json(name = "signFields")
    val signFields: List<Map<String, String>>?,
    @Json(name = "hexCrontoData")
    val hexCrontoData: String?,
)
