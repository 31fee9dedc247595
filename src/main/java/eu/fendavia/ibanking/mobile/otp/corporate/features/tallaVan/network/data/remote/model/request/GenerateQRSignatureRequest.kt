/*
 * Carries a request body made of a ticket, an order XML, a map of order-type strings and an
 * application type. Only ticket has a default, null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateQRSignatureRequest(
    @Json(name = "ticket") val ticket: String? = null,
    @Json(name = "orderXml") val orderXml: String?,
    @Json(name = "orderType") val orderType: Map<String, String>?,
    @Json(name = "applicationType") val applicationType: String?
)
