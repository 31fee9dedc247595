/*
 * Holds the signature preview request fields. gridName defaults to "OrdersSignatureListFlat" when
 * omitted. orderVersionPairs and ticket must always be passed, possibly as null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOrderSignaturePreviewV4(
    @Json(name = "gridName") val gridName: String? = "OrdersSignatureListFlat",
    @Json(name = "orderVersionPairs") val orderVersionPairs: List<Map<String, String>>?,
    @Json(name = "ticket") val ticket: String?,
)
