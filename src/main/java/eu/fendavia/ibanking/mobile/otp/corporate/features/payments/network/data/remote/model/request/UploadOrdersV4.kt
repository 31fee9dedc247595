/*
 * Request body for uploading orders: zipped content, an order type map, a flow order type and a
 * ticket, each nullable.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadOrdersV4(
    @Json(name = "zippedContent") val zippedContent: String?,
    @Json(name = "orderType") val orderType: Map<String, String>?,
    @Json(name = "flowOrderType") val flowOrderType: String?,
    @Json(name = "ticket") val ticket: String?
)
