/*
 * Holds four nullable fields whose @Json names fix the JSON keys, so renaming a property leaves
 * the wire format unchanged; orderType is a string-to-string map.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadPaymentSignedOrdersV4(
    @Json(name = "zippedContent") val zippedContent: String?,
    @Json(name = "orderType") val orderType: Map<String, String>?,
    @Json(name = "flowOrderType") val flowOrderType: String?,
    @Json(name = "ticket") val ticket: String?
)
