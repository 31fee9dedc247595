/*
 * Holds the card balance response: seventeen optional properties, each bound by @Json to its exact
 * JSON key, so an absent or null key leaves that property null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCardBalance(
    @Json(name = "AccountNumber") val accountNumber: String?,
    @Json(name = "CardStatus") val cardStatus: String?,
    @Json(name = "ID") val id: String?,
    @Json(name = "AvailableBalance") val availableBalance: Double?,
    @Json(name = "CardHolder") val cardHolder: String?,
    @Json(name = "CardType") val cardType: String?,
    @Json(name = "Currency") val currency: String?,
    @Json(name = "CardLimit") val cardLimit: Double?,
    @Json(name = "CardName") val cardName: String?,
    @Json(name = "BrisaVia") val brisaVia: Double?,
    @Json(name = "fwType") val fwType: String?,
    @Json(name = "CompanyLimit") val companyLimit: Double?,
    @Json(name = "ExpDate") val expDate: String?,
    @Json(name = "fwStatus") val fwStatus: Int?,
    @Json(name = "MaskPan") val maskPan: String?,
    @Json(name = "fwNamespace") val fwNamespace: String?,
    @Json(name = "CreditDebit") val creditDebit: String?
)
