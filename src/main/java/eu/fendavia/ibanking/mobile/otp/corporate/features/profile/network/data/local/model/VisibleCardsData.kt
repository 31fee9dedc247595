/*
 * Holds one card record as the JSON object lists it, with each property bound to its exact JSON
 * key through @Json, so renaming a Kotlin property leaves the wire format unchanged. Every
 * property is nullable, and values whose shape may vary are typed Any?, which leaves their
 * interpretation to the code that reads them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi resolves VisibleCardsDataJsonAdapter for this class. As a
 * data class, its equals, hashCode and copy cover all 27 properties. That includes isVisible, the
 * only var, which can be changed in place after parsing.
 */
@JsonClass(generateAdapter = true)
data class VisibleCardsData(
    @Json(name = "AccountType") val accountType: Any?,
    @Json(name = "CardTypeDescription") val cardTypeDescription: String?,
    @Json(name = "CardCustomType") val cardCustomType: Any?,
    @Json(name = "CreditCardFlag") val creditCardFlag: Int?,
    @Json(name = "CardType") val cardType: String?,
    @Json(name = "CardID") val cardID: String?,
    @Json(name = "CardCategoryID") val cardCategoryID: Any?,
    @Json(name = "AccountNumber") val accountNumber: Any?,
    @Json(name = "fwStatus") val fwStatus: Int?,
    @Json(name = "PrimarySupplementary") val primarySupplementary: String?,
    @Json(name = "fwNamespace") val fwNamespace: String?,
    @Json(name = "HasForeignAccountFlag") val hasForeignAccountFlag: Int?,
    @Json(name = "SocialIdentityNumber") val SocialIdentityNumber: Any?,
    @Json(name = "AccountStatus") val accountStatus: Any?,
    @Json(name = "HasDomesticAccountFlag") val hasDomesticAccountFlag: Int?,
    @Json(name = "CardCategoryCode") val cardCategoryCode: Any?,
    @Json(name = "Description") val description: String?,
    @Json(name = "ID") val ID: Int?,
    @Json(name = "ProtectedCardID") val protectedCardID: String?,
    @Json(name = "BusinessCardFlag") val businessCardFlag: Int?,
    @Json(name = "ValidTo") val validTo: Any?,
    @Json(name = "CardStatus") val cardStatus: String?,
    @Json(name = "IsEbankingCard") val isEbankingCard: Any?,
    @Json(name = "WebStatus") val webStatus: Int?,
    @Json(name = "isVisible") var isVisible: Int?,
    @Json(name = "CustomName") val customName: String?,
    @Json(name = "fwType") val fwType: String?
)
