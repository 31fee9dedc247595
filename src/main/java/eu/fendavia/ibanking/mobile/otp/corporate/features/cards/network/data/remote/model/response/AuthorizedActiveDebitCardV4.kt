/*
 * Describes one debit card record as the server sends it in JSON, using Moshi's generated adapter
 * to read it. Each property is tied to its JSON key by its @Json name. A JSON value that an Any?
 * property receives stays in the generic form Moshi reads, such as a Map, List, String, Double or
 * Boolean. The flag fields arrive as Int? values, not booleans.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AuthorizedActiveDebitCardV4(
    @Json(name = "AccountNumber")
    val accountNumber: String,
    @Json(name = "AccountOwner")
    val accountOwner: String?,
    @Json(name = "AccountStatus")
    val accountStatus: Any?,
    @Json(name = "AccountType")
    val accountType: Any?,
    @Json(name = "Alias")
    val alias: Any?,
    @Json(name = "AvailableBalance")
    val availableBalance: Double?,
    @Json(name = "BusinessCardFlag")
    val businessCardFlag: Int?,
    @Json(name = "CardBalance")
    val cardBalance: Any?,
    @Json(name = "CardBalanceCurrency")
    val cardBalanceCurrency: Any?,
    @Json(name = "CardCategoryCode")
    val cardCategoryCode: Any?,
    @Json(name = "CardCategoryID")
    val cardCategoryID: Any?,
    @Json(name = "CardCustomType")
    val cardCustomType: Any?,
    @Json(name = "CardID")
    val cardID: Int?,
    @Json(name = "CardStatus")
    val cardStatus: String?,
    @Json(name = "CardType")
    val cardType: String,
    @Json(name = "CardTypeDescription")
    val cardTypeDescription: String,
    @Json(name = "CreditCardFlag")
    val creditCardFlag: Int?,
    @Json(name = "CurrencyCode")
    val currencyCode: String?,
    @Json(name = "CurrencyCodeNumeric")
    val currencyCodeNumeric: String?,
    @Json(name = "CustomName")
    val customName: String,
    @Json(name = "Description")
    val description: Any?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "HasDomesticAccountFlag")
    val hasDomesticAccountFlag: Int?,
    @Json(name = "HasForeignAccountFlag")
    val hasForeignAccountFlag: Int?,
    @Json(name = "ID")
    val ID: Int?,
    @Json(name = "IsEbankingCard")
    val isEbankingCard: Any?,
    @Json(name = "MaskedPan")
    val maskedPan: Any?,
    @Json(name = "NewAccountType")
    val newAccountType: String,
    @Json(name = "PrimarySupplementary")
    val primarySupplementary: String?,
    @Json(name = "ProtectedCardID")
    val protectedCardID: String,
    @Json(name = "SocialIdentityNumber")
    val socialIdentityNumber: Any?,
    @Json(name = "SubsystemProductID")
    val subsystemProductID: Any?,
    @Json(name = "ValidTo")
    val validTo: String?,
    @Json(name = "WebStatus")
    val webStatus: String?
)
