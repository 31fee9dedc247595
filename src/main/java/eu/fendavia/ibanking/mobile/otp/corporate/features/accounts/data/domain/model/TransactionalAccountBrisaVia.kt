/*
 * Holds one record read from JSON. @Json ties each property to its key, so keys such as
 * ReservationTime or ID map onto Kotlin names, and every property is nullable.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TransactionalAccountBrisaVia(
    @Json(name = "fwNamespace") val fwNamespace: String?,
    @Json(name = "fwStatus") val fwStatus: Int?,
    @Json(name = "fwType") val fwType: String?,
    @Json(name = "ReservationTime") val reservationTime: String?,
    @Json(name = "CreditDebit") val creditDebit: String?,
    @Json(name = "Amount") val amount: String?,
    @Json(name = "Description") val description: String?,
    @Json(name = "ID") val id: Int?,
    @Json(name = "AccountNumber") val accountNumber: String?,
    @Json(name = "CurrencyDescription") val currencyDescription: String?
)
