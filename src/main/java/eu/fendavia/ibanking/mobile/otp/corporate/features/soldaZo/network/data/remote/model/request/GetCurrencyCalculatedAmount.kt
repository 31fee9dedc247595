/*
 * Request body for the calculated-amount call; all four fields are optional strings, and @Json
 * maps the three amount and currency fields to amountFrom, currencyFrom and currencyTo.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCurrencyCalculatedAmount(
    @Json(name = "amountFrom")
    val inputAmount: String? = null,
    @Json(name = "currencyFrom")
    val inputCurrencyCodeNumeric: String? = null,
    @Json(name = "currencyTo")
    val outputCurrencyCodeNumeric: String? = null,
    @Json(name = "date")
    val date: String? = null
)
