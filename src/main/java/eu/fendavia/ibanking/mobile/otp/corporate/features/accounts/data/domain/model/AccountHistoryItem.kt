package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** One transaction of an account's history, as RemoteAccountsDataSource maps it from the turnover. */
@Parcelize
data class AccountHistoryItem(
    val accountNumber: String?,
    val balance: Double,
    val creditAmount: Double?,
    val debitAmount: Double?,
    val currencyCode: String?,
    val currencyCodeNumeric: String?,
    val description: String?,
    val fromDate: String?,
    val ibanNumber: String?,
    val processedDate: String?,
    val productCodeCore: String?,
    val reference: String?,
    val toDate: String?,
    val valueDate: String,
    val transactionCode: String?,
    val transactionAccountNumber: String?,
    val transactionStatus: String?,
    val typeTransaction: String?,
    val channel: String?,
    val recipientName: String?,
    val recipientAccount: String?,
    val modelNumber: String?,
    val numberCall: String?,
    val commission: String?,
    val payerName: String?,
    val payerAccount: String?,
    val category: String?,
    val exchangeRate: String?,
    val addressPayer: String?,
    val placePayer: String?,
    val paymentCode: String?,
    val addressRecipient: String?,
    val placeRecipient: String?,
    val debtorCreditorName: String?
) : Parcelable {
    /** The translated status of the transaction, set by the history from its details. */
    @IgnoredOnParcel
    var statusText: String? = null
}
