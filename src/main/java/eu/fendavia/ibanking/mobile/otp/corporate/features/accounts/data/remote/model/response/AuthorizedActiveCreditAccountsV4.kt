/*
 * Defines the shape into which Moshi decodes one credit account entry of an accounts response,
 * binding each property to its JSON key through @Json. The class has no behaviour of its own, so
 * any mapping or formatting of these values happens in the code that consumes it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AuthorizedActiveCreditAccountsV4(
    @Json(name = "AccountCustomName")
    val accountCustomName: String?,
    @Json(name = "AccountID")
    val accountID: Int?,
    @Json(name = "AccountNumber")
    val accountNumber: String,
    @Json(name = "AccountOwner")
    val accountOwner: String?,
    @Json(name = "AccountType")
    val accountType: String,
    @Json(name = "AvailableBalance")
    val availableBalance: Double,
    @Json(name = "Balance")
    val balance: Double?,
    @Json(name = "BansExist")
    val bansExist: String?,
    @Json(name = "Blocked")
    val blocked: String?,
    @Json(name = "BlockedAmount")
    val blockedAmount: String?,
    @Json(name = "CurrencyCode")
    val currencyCode: String,
    @Json(name = "CurrencyCodeNumeric")
    val currencyCodeNumeric: String,
    @Json(name = "Description")
    val description: String?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "IBANNumber")
    val iBANNumber: String?,
    @Json(name = "ID")
    val iD: Int?,
    @Json(name = "IsEbankingAccount")
    val isEbankingAccount: Any?,
    @Json(name = "IsOwner")
    val isOwner: Boolean?,
    @Json(name = "LastChangeAmount")
    val lastChangeAmount: Double?,
    @Json(name = "LastChangeDate")
    val lastChangeDate: String?,
    @Json(name = "LastChangeType")
    val lastChangeType: String?,
    @Json(name = "LastIncome")
    val lastIncome: String?,
    @Json(name = "LastOutcome")
    val lastOutcome: String?,
    @Json(name = "Overdraft")
    val overdraft: String?,
    @Json(name = "OverdraftExpirationDate")
    val overdraftExpirationDate: String?,
    @Json(name = "ProductCodeCore")
    val productCodeCore: String,
    @Json(name = "ProductOrder")
    val productOrder: String?,
    @Json(name = "BrisaVia")
    val brisaVia: Double?,
    @Json(name = "SubsystemProductID")
    val subsystemProductID: Int?
)
