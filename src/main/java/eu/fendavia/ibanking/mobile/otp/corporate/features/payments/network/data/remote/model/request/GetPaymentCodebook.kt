/*
 * Holds the payment codebook request fields. gridName defaults to a fixed grid key, while
 * isResident and language must always be supplied.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPaymentCodebook(
    @Json(name = "gridName") val gridName: String = "DomesticPaymentOrderCodebookFlat",
    @Json(name = "isResident") val isResident: Boolean,
    @Json(name = "language") val language: String,
)
