/*
 * Holds one account entry decoded from a JSON response by a Moshi-generated adapter, with each
 * property bound to its exact, case-sensitive JSON key through @Json.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails with JsonDataException if AvailableBalance, Balance, BankAccountID
 * or ID is missing or null, since those are non-nullable; every other property may be absent. Any?
 * properties take whatever value Moshi reads, such as a string, boolean, map, list or null, and
 * JSON numbers arrive as Double.
 */
@Keep
@JsonClass(generateAdapter = true)
data class GetAuthorizedActiveDebitAccountsSOGV4Response(
	@Json(name = "AccountCustomName") val accountCustomName: String?,
	@Json(name = "AccountNumber") val accountNumber: String?,
	@Json(name = "AccountStatus") val accountStatus: String?,
	@Json(name = "AccountStatusDescription") val accountStatusDescription: String?,
	@Json(name = "AccountType") val accountType: String?,
	@Json(name = "AvailableBalance") val availableBalance: Double,
	@Json(name = "Balance") val balance: Double,
	@Json(name = "BankAccountID") val bankAccountID: Int,
	@Json(name = "Blocked") val blocked: String?,
	@Json(name = "CurrencyCode") val currencyCode: String?,
	@Json(name = "CurrencyCodeNumeric") val currencyCodeNumeric: Any?,
	@Json(name = "IBANNumber") val ibanNumber: String?,
	@Json(name = "ID") val ID: Int,
	@Json(name = "IsDefaultAccount") val isDefaultAccount: Any?,
	@Json(name = "IsEbankingAccount") val isEbankingAccount: Any?,
	@Json(name = "LastChangeDate") val lastChangeDate: Any?,
	@Json(name = "OrganizationUnit") val organizationUnit: Any?,
	@Json(name = "OverdraftAccount") val overdraftAccount: Any?,
	@Json(name = "ProductCodeCore") val productCodeCore: String?,
	@Json(name = "ShortAccountNumber") val shortAccountNumber: String?,
	@Json(name = "fwNamespace") val fwNamespace: String?,
	@Json(name = "fwStatus") val fwStatus: Int?,
	@Json(name = "fwType") val fwType: String?
)
