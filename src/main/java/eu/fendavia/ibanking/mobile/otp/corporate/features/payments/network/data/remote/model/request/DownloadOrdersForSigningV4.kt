/*
 * Request body holding a list of string maps, a single string map and a ticket, all nullable and
 * each sent under its own property name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadOrdersForSigningV4(
    @Json(name = "orderIdVersionPairs") val orderIdVersionPairs: List<Map<String, String>>?,
    @Json(name = "orderType") val orderType: Map<String, String>?,
    @Json(name = "ticket") val ticket: String?
)
