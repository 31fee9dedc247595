/*
 * Holds one domestic payment order as the server sends it in JSON: Moshi's generated adapter maps
 * each capitalised JSON key to a property, and Parcelize lets the same object travel between
 * Android components. Only debitAccount and paymentCode are var, so these two can be changed after
 * parsing while every other value stays as received.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class DomesticOrder(
    @Json(name = "Amount")
    val amount: Double?,
    @Json(name = "CalculationMethod")
    val calculationMethod: @RawValue Any?,
    @Json(name = "Channel")
    val channel: String?,
    @Json(name = "CreditAccount")
    val creditAccount: String?,
    @Json(name = "Direction")
    val direction: String?,
    @Json(name = "Urgency")
    val urgency: String?,
    @Json(name = "CreditorLocality")
    val creditorLocality: String?,
    @Json(name = "CreditorAddress")
    val creditorAddress: String?,
    @Json(name = "CreditorModel")
    val creditorModel: String?,
    @Json(name = "CreditorName")
    val creditorName: String?,
    @Json(name = "DebitAccount")
    var debitAccount: String?,
    @Json(name = "DebitCurrencyCode")
    val debitCurrencyCode: String?,
    @Json(name = "DebtorLocality")
    val debtorLocality: String?,
    @Json(name = "DebtorModel")
    val debtorModel: String?,
    @Json(name = "DebtorName")
    val debtorName: String?,
    @Json(name = "Description")
    val description: String?,
    @Json(name = "ErrorCode")
    val errorCode: String?,
    @Json(name = "ErrorMessage")
    val errorMessage: String?,
    @Json(name = "ID")
    val orderId: Int,
    @Json(name = "PBO")
    val pbo: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "PaymentCode")
    var paymentCode: String?,
    @Json(name = "Priority")
    val priority: String?,
    @Json(name = "ReceptionDate")
    val receptionDate: String?,
    @Json(name = "Reference")
    val reference: String?,
    @Json(name = "ReferenceNumber")
    val referenceNumber: String?,
    @Json(name = "Status")
    val status: String?,
    @Json(name = "StatusPP")
    val statusPP: String?,
    @Json(name = "TransactionID")
    val transactionId: Long,
    @Json(name = "ValueDate")
    val valueDate: String?,
    @Json(name = "ValueDateTo")
    val valueDateTo: String?,
    @Json(name = "fwNamespace")
    val namespace: String?,
    @Json(name = "fwStatus")
    val statusCode: Int,
    @Json(name = "fwType")
    val type: String?
) : Parcelable
