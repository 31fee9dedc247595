package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A card as the card screens show it, mapped from the card list preview (CardsDataMapper). The
 * screens name the card's id ID, its currency code currency and its available balance balance.
 */
@Parcelize
data class CardItem(
    val clientName: String?,
    var customName: String?,
    val cardID: String,
    val cardType: String?,
    val availableBalance: Double,
    val currencyCode: String?,
    val cardTypeDescription: String?,
    val protectedCardID: String?,
    val productCodeCard: String?,
    val isCreditCardFlag: Boolean?,
    val primarySupplementary: String?,
    val validTo: String?,
    val hasForeignAccountFlag: String?,
    val hasDomesticAccountFlag: String?,
    val newAccountType: String?,
    val currencyCodeNumeric: String?,
    val reservation: Double?,
    val accountNumber: String?,
    var cardStatus: String?,
    val cardHolder: String?,
    val cardCategory: String?,
    val cardName: String?,
    val brisaVia: Double?,
    val expDate: String?,
    val maskPan: String?,
    val creditDebit: String?
) : Parcelable {
    val ID: String get() = cardID
    val currency: String? get() = currencyCode
    val balance: Double get() = availableBalance
    val description: String? get() = cardTypeDescription

    /** The card's status as block and activate set it: one value with cardStatus, which the screens read. */
    var status: String?
        get() = cardStatus
        set(value) { cardStatus = value }

    /** Shared-element transition name of the card's view (one per card). */
    val transitionName: String get() = "card_$cardID"

    /** The card chosen in the list (one at a time). */
    @IgnoredOnParcel
    var isSelected: Boolean = false
}
