/*
 * Request body with four nullable fields, each sent under its own property name; flowOrderType
 * defaults to an empty string when a caller leaves it out.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadOrdersForCreatingV4(
    @Json(name = "authenticationType") val authenticationType: String?,
    @Json(name = "flowOrderType") val flowOrderType:  String? = "",
    @Json(name = "ticket") val ticket: String?,
    @Json(name = "transactionIds") val transactionIds: List<Map<String, String>>?
)
