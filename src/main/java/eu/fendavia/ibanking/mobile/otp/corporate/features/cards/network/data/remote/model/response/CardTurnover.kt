/*
 * Maps one card turnover entry from a JSON response, with each property bound to its wire key by
 * @Json, since the keys are PascalCase and the properties camelCase. Moshi's generated adapter
 * builds the object through the primary constructor, so the parameter types set what each key may
 * hold.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CardTurnover(
    @Json(name = "AmountTotal")
    val amountTotal: Any?,
    @Json(name = "CardID")
    val cardID: String?,
    @Json(name = "CreditAmount")
    val creditAmount: Double?,
    @Json(name = "CurrencyCode")
    val currencyCode: String?,
    @Json(name = "CurrencyCodeNumeric")
    val currencyCodeNumeric: Int?,
    @Json(name = "CurrentBalance")
    val currentBalance: Double?,
    @Json(name = "CustomName")
    val customName: String?,
    @Json(name = "DebitAmount")
    val debitAmount: Double?,
    @Json(name = "Description")
    val description: String,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "ID")
    val ID: Int?,
    @Json(name = "InstallmentCount")
    val installmentCount: Any?,
    @Json(name = "InstallmentCurrencyCode")
    val installmentCurrencyCode: Any?,
    @Json(name = "InstallmentCurrencyCodeNumeric")
    val installmentCurrencyCodeNumeric: Any?,
    @Json(name = "InstallmentOrderNumber")
    val installmentOrderNumber: Any?,
    @Json(name = "OriginalCurrencyAmount")
    val originalCurrencyAmount: Double?,
    @Json(name = "OriginalCurrencyCode")
    val originalCurrencyCode: String?,
    @Json(name = "OriginalCurrencyCodeNumeric")
    val originalCurrencyCodeNumeric: Int?,
    @Json(name = "PreviousBalance")
    val previousBalance: Double?,
    @Json(name = "ProcessedDate")
    val processedDate: String?,
    @Json(name = "Reference")
    val reference: String?,
    @Json(name = "SupplementaryCardNumber")
    val supplementaryCardNumber: String?,
    @Json(name = "TransactionSign")
    val transactionSign: Any?,
    @Json(name = "TrxnID")
    val trxnID: Any?,
    @Json(name = "TrxnPostedAmtSign")
    val trxnPostedAmtSign: Any?,
    @Json(name = "ValueDate")
    val valueDate: String,

    @Json(name = "CardNumber")
    val cardNumber: String?,
    @Json(name = "Status")
    val status: String?,
)
