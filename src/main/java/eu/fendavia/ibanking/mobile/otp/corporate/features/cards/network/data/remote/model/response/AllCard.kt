/*
 * Maps one JSON object from a cards response onto typed Kotlin properties through Moshi, with each
 * @Json name giving the exact, case-sensitive key to read, such as "ID" filling idNumber and
 * "fwNamespace" staying lower-case. The class holds no logic, so reading and writing happen
 * entirely in the adapter that Moshi generates for it. Keys that the class does not name are
 * skipped during decoding.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi's code generation builds the adapter at compile time rather
 * than through reflection. cardID is the only non-null property, and none of them has a default,
 * so a missing or null "CardID" makes decoding throw a JsonDataException. Any other absent key
 * simply leaves its property null. Properties typed Any? receive whatever Moshi's standard types
 * produce: a String, a Double for any number, a Boolean, a List, a Map or null. The Int?
 * properties fail on a number with a fraction, so 2.5 for "LimitType" throws while 2 decodes.
 */
@JsonClass(generateAdapter = true)
data class AllCard(
    @Json(name = "ClientName")
    val clientName: String?,
    @Json(name = "AccountStatus")
    val accountStatus: String?,
    @Json(name = "AccountType")
    val accountType: Any?,
    @Json(name = "Alias")
    val alias: Any?,
    @Json(name = "AvailableBalance")
    val availableBalance: Double?,
    @Json(name = "BusinessCardFlag")
    val businessCardFlag: Any?,
    @Json(name = "CardBalance")
    val cardBalance: Double?,
    @Json(name = "CardBalanceCurrency")
    val cardBalanceCurrency: String?,
    @Json(name = "CardCategoryCode")
    val cardCategoryCode: String?,
    @Json(name = "CardCategoryID")
    val cardCategoryID: String?,
    @Json(name = "CardCustomType")
    val cardCustomType: String?,
    @Json(name = "CardID")
    val cardID: String,
    @Json(name = "Status")
    val status: String?,
    @Json(name = "CardType")
    val cardType: String?,
    @Json(name = "CardTypeDescription")
    val cardTypeDescription: String?,
    @Json(name = "CreditCardFlag")
    val creditCardFlag: Int?,
    @Json(name = "CurrencyCode")
    val currencyCode: String?,
    @Json(name = "CurrencyCodeNumeric")
    val currencyCodeNumeric: String?,
    @Json(name = "CustomName")
    val customName: String?,
    @Json(name = "Description")
    val description: Any?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "HasDomesticAccountFlag")
    val hasDomesticAccountFlag: String?,
    @Json(name = "HasForeignAccountFlag")
    val hasForeignAccountFlag: String?,
    @Json(name = "ID")
    val idNumber: Int?,
    @Json(name = "IsEbankingCard")
    val isEbankingCard: String?,
    @Json(name = "MaskedPan")
    val maskedPan: Any?,
    @Json(name = "PrimarySupplementary")
    val primarySupplementary: String?,
    @Json(name = "ProductCodeCard")
    val productCodeCard: String?,
    @Json(name = "ProtectedCardID")
    val protectedCardID: String?,
    @Json(name = "SocialIdentityNumber")
    val socialIdentityNumber: Any?,
    @Json(name = "ValidTo")
    val validTo: String?,
    @Json(name = "WebStatus")
    val webStatus: Any?,
    @Json(name = "NewAccountType")
    val newAccountType: String?,
    @Json(name = "Reservation")
    val reservation: Double?,
    @Json(name = "LimitATM")
    val limitATM: Double?,
    @Json(name = "LimitPOS")
    val limitPOS: Double?,
    @Json(name = "LimitInternet")
    val limitInternet: Double?,
    @Json(name = "LimitType")
    val limitType: Int?,
    @Json(name = "AccountNumber")
    val accountNumber: String?,
    @Json(name = "CardStatus")
    val cardStatus: String?,
    @Json(name = "CardHolder")
    val cardHolder: String?,
    @Json(name = "Currency")
    val currency: String?,
    @Json(name = "CardName")
    val cardName: String?,
    @Json(name = "BrisaVia")
    val brisaVia: Double?,
    @Json(name = "ExpDate")
    val expDate: String?,
    @Json(name = "MaskPan")
    val maskPan: String?,
    @Json(name = "CreditDebit")
    val creditDebit: String?
)
