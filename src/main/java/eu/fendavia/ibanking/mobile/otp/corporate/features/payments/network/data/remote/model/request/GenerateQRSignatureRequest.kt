/*
 * Request body where orderXml, orderType and applicationType must be present and non-null, while
 * ticket may be null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateQRSignatureRequest(
    @Json(name = "orderXml") val orderXml: String,
    @Json(name = "orderType") val orderType: Map<String, String>,
    @Json(name = "applicationType") val applicationType: String,
    @Json(name = "ticket") val ticket: String?
)
