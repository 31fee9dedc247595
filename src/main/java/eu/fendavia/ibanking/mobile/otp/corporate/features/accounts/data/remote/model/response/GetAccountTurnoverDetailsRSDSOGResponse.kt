package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

 /**
  * Every property is nullable, so a key that is missing or set to JSON null yields null rather
  * than a failure. fwStatus is typed Any?, so it takes whatever JSON value arrives: through Moshi,
  * numbers come back as Double, objects as Map and arrays as List. The last ten are an entry
  * of the transaction's events (EventDescription "TRN" the transaction itself), which
  * AccountHistoryDetailsFragment shows.
  */
 @JsonClass(generateAdapter = true) data class GetAccountTurnoverDetailsRSDSOGResponse(
 @Json(name = "CreditorName") val creditorName: String?,
 @Json(name = "Channel") val channel: String?,
 @Json(name = "Description") val description: String?,
 @Json(name = "fwStatus") val fwStatus: Any?,
 @Json(name = "Pbo") val pbo: String?,
 @Json(name = "Pbz") val pbz: String?,
 @Json(name = "CreditorAccountNumber") val creditorAccountNumber: String?,
 @Json(name = "Category") val category: String?,
 @Json(name = "fwNamespace") val fwNamespace: String?,
 @Json(name = "DebtorAccountNumber") val debtorAccountNumber: String?,
 @Json(name = "ID") val id: Int?,
 @Json(name = "Reference") val reference: String?,
 @Json(name = "DebtorAddressLine") val debtorAddressLine: String?,
 @Json(name = "TransferUrgency") val transferUrgency: String?,
 @Json(name = "CreditorModel") val creditorModel: String?,
 @Json(name = "Status") val status: String?,
 @Json(name = "BookDate") val bookDate: String?,
 @Json(name = "DebtorLocality") val debtorLocality: String?,
 @Json(name = "CreditorAddressLine") val creditorAddressLine: String?,
 @Json(name = "CurrencyDate") val currencyDate: String?,
 @Json(name = "CreditorLocality") val creditorLocality: String?,
 @Json(name = "Currency") val currency: Int?,
 @Json(name = "PaymentCode") val paymentCode: String?,
 @Json(name = "EndToEndId") val endToEndId: String?,
 @Json(name = "DebtorName") val debtorName: String?,
 @Json(name = "Amount") val amount: Double?,
 @Json(name = "EventDescription") val eventDescription: String? = null,
 @Json(name = "KrediString") val krediString: String? = null,
 @Json(name = "RefPdString") val refPdString: String? = null,
 @Json(name = "RefBonString") val refBonString: String? = null,
 @Json(name = "BalanceDate") val balanceDate: String? = null,
 @Json(name = "KreditnaString") val kreditnaString: String? = null,
 @Json(name = "SifraBonString") val sifraBonString: String? = null,
 @Json(name = "DebitnaString") val debitnaString: String? = null,
 @Json(name = "SifraPdString") val sifraPdString: String? = null,
 @Json(name = "Posid") val posid: String? = null
)
