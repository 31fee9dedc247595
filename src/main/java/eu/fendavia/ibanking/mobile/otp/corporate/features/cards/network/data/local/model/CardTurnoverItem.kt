/*
 * Holds one card turnover entry as a Parcelable value, so it can be passed between Android
 * components. Only description and valueDate are required; every other field may be null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardTurnoverItem(
    val balance: Double?,
    val currencyCode: String?,
    val currencyCodeNumeric: Int?,
    val cardId: String?,
    val originalCurrencyAmount: Double?,
    val debitAmount: Double?,
    val creditAmount: Double?,
    val previousBalance: Double?,
    val reference: String?,
    val supplementaryCardNumber: String?,
    val description: String,
    val customName: String?,
    val valueDate: String,
    val cardNumber: String?,
    val processedDate: String?,
    val status: String?,
) : Parcelable
