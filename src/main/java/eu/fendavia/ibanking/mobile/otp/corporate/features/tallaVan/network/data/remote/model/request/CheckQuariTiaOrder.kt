package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Check fields of the payment order
 * @param amount Amount
 * @param creditAccount Credit account
 * @param currencyCode Currency
 * @param ticket Ticket
 */
@JsonClass(generateAdapter = true)
data class CheckQuariTiaOrder(
    @Json(name = "amount") val amount: String,
    @Json(name = "creditAccount") val creditAccount: String,
    @Json(name = "currencyCode") val currencyCode: String,
    @Json(name = "ticket") val ticket: String? = null
)
