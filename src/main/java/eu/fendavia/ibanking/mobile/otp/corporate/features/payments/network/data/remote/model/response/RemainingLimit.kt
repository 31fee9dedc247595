/*
 * Holds a limit amount, the amount summed against it and the limit's currency code, all required
 * and non-null when read from JSON.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemainingLimit(
        @Json(name = "AmountLimitTo") val amountLimitTo: Double,
        @Json(name = "SumAmount") val sumAmount: Double,
        @Json(name = "AmountLimitCurrencyCode") val amountLimitCurrencyCode: String,
)
