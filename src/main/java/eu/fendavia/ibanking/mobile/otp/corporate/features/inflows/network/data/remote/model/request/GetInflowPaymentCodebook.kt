/*
 * Request body for a payment codebook query: gridName defaults to a fixed string, and both payment
 * filters default to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetInflowPaymentCodebook(
    @Json(name = "gridName") val gridName: String = "QuariTiaOrderCodebookFlat",
    @Json(name = "paymentSubGroup") val paymentSubGroup: String? = null,
    @Json(name = "paymentType") val paymentType: String? = null,
)
