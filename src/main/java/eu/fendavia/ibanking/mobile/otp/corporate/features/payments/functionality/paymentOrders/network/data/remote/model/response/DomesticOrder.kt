package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Moshi builds the adapter for this response at compile time. ID, TransactionID and fwStatus are
 * non-null and have no defaults, so a payload missing any of them fails to parse. PBZ is read from
 * the JSON key "name". CalculationMethod is written to the Parcel as a raw value, so it must hold
 * a type Parcel can write. DebitAccount and PaymentCode can change after creation, which also
 * changes equals and hashCode.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class DomesticOrder(
    @Json(name = "Amount")
    val Amount: Double?,
    @Json(name = "CalculationMethod")
    val CalculationMethod: @RawValue Any?,
    @Json(name = "Channel")
    val Channel: String?,
    @Json(name = "CreditAccount")
    val CreditAccount: String?,
    @Json(name = "Direction")
    val Direction: String?,
    @Json(name = "Urgency")
    val Urgency: String?,
    @Json(name = "CreditorLocality")
    val CreditorLocality: String?,
    @Json(name = "CreditorAddress")
    val CreditorAddress: String?,
    @Json(name = "CreditorModel")
    val CreditorModel: String?,
    @Json(name = "CreditorName")
    val CreditorName: String?,
    @Json(name = "DebitAccount")
    var DebitAccount: String?,
    @Json(name = "DebitCurrencyCode")
    val DebitCurrencyCode: String?,
    @Json(name = "DebtorLocality")
    val DebtorLocality: String?,
    @Json(name = "DebtorModel")
    val DebtorModel: String?,
    @Json(name = "DebtorName")
    val DebtorName: String?,
    @Json(name = "Description")
    val Description: String?,
    @Json(name = "ErrorCode")
    val ErrorCode: String?,
    @Json(name = "ErrorMessage")
    val ErrorMessage: String?,
    @Json(name = "ID")
    val ID: Int,
    @Json(name = "PBO")
    val PBO: String?,
    @Json(name = "name")
    val PBZ: String?,
    @Json(name = "PaymentCode")
    var PaymentCode: String?,
    @Json(name = "Priority")
    val Priority: String?,
    @Json(name = "ReceptionDate")
    val ReceptionDate: String?,
    @Json(name = "Reference")
    val Reference: String?,
    @Json(name = "ReferenceNumber")
    val ReferenceNumber: String?,
    @Json(name = "Status")
    val Status: String?,
    @Json(name = "StatusPP")
    val StatusPP: String?,
    @Json(name = "TransactionID")
    val TransactionID: Long,
    @Json(name = "ValueDate")
    val ValueDate: String?,
    @Json(name = "ValueDateTo")
    val ValueDateTo: String?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "fwStatus")
    val fwStatus: Int,
    @Json(name = "fwType")
    val fwType: String?
) : Parcelable
