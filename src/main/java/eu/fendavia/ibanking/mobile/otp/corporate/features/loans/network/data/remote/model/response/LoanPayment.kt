/*
 * Holds one loan payment record as the server sends it, for Moshi to decode from JSON. Each
 * constructor property is bound by its @Json annotation to a key in the response, and nothing is
 * computed or checked here.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LoanPayment(
    @Json(name = "CreditorReferenceModel")
    val creditorReferenceModel: String?,
    @Json(name = "CreditorAccount")
    val creditorAccount: String?,
    @Json(name = "Currency")
    val currency: String?,
    @Json(name = "TransferID")
    val transferID: String?,
    @Json(name = "InstructionId")
    val instructionId: String?,
    @Json(name = "CreditorAddress")
    val creditorAddress: String?,
    @Json(name = "BookDate")
    val bookDate: String?,
    @Json(name = "ID")
    val id: Int?,
    @Json(name = "Amount")
    val amount: String?,
    @Json(name = "DebtorAddress")
    val debtorAddress: String?,
    @Json(name = "DebtorName")
    val debtorName: String?,
    @Json(name = "AccountNumber")
    val accountNumber: String?,
    @Json(name = "fwStatus")
    val fwStatus: String?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "Status")
    val status: String?,
    @Json(name = "CreditorCountry")
    val creditorCountry: String?,
    @Json(name = "CreditorLocality")
    val creditorLocality: String?,
    @Json(name = "DebtorReference")
    val debtorReference: String?,
    @Json(name = "TransactionTime")
    val transactionTime: String?,
    @Json(name = "DebtorBank")
    val debtorBank: String?,
    @Json(name = "Purpose")
    val purpose: String?,
    @Json(name = "PurposeCode")
    val purposeCode: String?,
    @Json(name = "Description")
    val description: String?,
    @Json(name = "DebtorReferenceModel")
    val debtorReferenceModel: String?,
    @Json(name = "ValueDate")
    val valueDate: String?,
    @Json(name = "TransactionKind")
    val transactionKind: String?,
    @Json(name = "AmountLocal")
    val amountLocal: String?,
    @Json(name = "TransactionId")
    val transactionId: String?,
    @Json(name = "CreditorReference")
    val creditorReference: String?,
    @Json(name = "DebtorLocality")
    val debtorLocality: String?,
    @Json(name = "CreditorName")
    val creditorName: String?,
    @Json(name = "Direction")
    val direction: String?,
    @Json(name = "DebtorCountry")
    val debtorCountry: String?,
    @Json(name = "CreditorBank")
    val creditorBank: String?,
    @Json(name = "DebtorAccount")
    val debtorAccount: String?,
)
