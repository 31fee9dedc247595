/*
 * Holds one card record decoded from a JSON response. Every property is nullable, so any key may
 * be absent or null without failing the parse.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CardBrisaVia(
    @Json(name = "CurrencyCode") val currencyCode: Int?,
    @Json(name = "fwNamespace") val fwNamespace: String?,
    @Json(name = "Amount") val amount: Double?,
    @Json(name = "CreditDebit") val creditDebit: String?,
    @Json(name = "CardID") val cardID: String?,
    @Json(name = "ID") val id: Int?,
    @Json(name = "CurrencyDescription") val currencyDescription: String?,
    @Json(name = "fwStatus") val fwStatus: Int?,
    @Json(name = "Description") val description: String?,
    @Json(name = "fwType") val fwType: String?,
    @Json(name = "ReservationTime") val reservationTime: String?
)
