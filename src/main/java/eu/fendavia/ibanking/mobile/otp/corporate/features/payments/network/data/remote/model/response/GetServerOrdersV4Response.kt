package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** One order the bank holds for the legal entity (GetServerOrdersV4); isExpanded is the list row's state. */
@Parcelize
@JsonClass(generateAdapter = true)
data class GetServerOrdersV4Response(
    @Json(name = "Amount")
    val amount: Double?,
    @Json(name = "CreditAccount")
    val creditAccount: String?,
    @Json(name = "CreditorModel")
    val creditorModel: String?,
    @Json(name = "CreditorName")
    val creditorName: String?,
    @Json(name = "DebitAccount")
    val debitAccount: String?,
    @Json(name = "DebitCurrencyCode")
    val debitCurrencyCode: String?,
    @Json(name = "DebtorModel")
    val debtorModel: String?,
    @Json(name = "ErrorCode")
    val errorCode: String?,
    @Json(name = "OrderContent")
    val orderContent: String?,
    @Json(name = "OrderName")
    val orderName: String?,
    @Json(name = "OrderType")
    val orderType: String?,
    @Json(name = "OrderVersion")
    val orderVersion: Int?,
    @Json(name = "OriginalOrderID")
    val originalOrderID: String?,
    @Json(name = "PBO")
    val pBO: String?,
    @Json(name = "PBZ")
    val pBZ: String?,
    @Json(name = "PaymentCode")
    val paymentCode: String?,
    @Json(name = "PaymentOrderID")
    val paymentOrderID: Int?,
    @Json(name = "PaymentPurpose")
    val paymentPurpose: String?,
    @Json(name = "Priority")
    val priority: String?,
    @Json(name = "SignatureCount")
    val signatureCount: Int?,
    @Json(name = "SpecificErrorCode")
    val specificErrorCode: String?,
    @Json(name = "State")
    val state: String?,
    @Json(name = "Status")
    val status: String?,
    @Json(name = "SubsystemID")
    val subsystemID: Int?,
    @Json(name = "ValueDate")
    val valueDate: String?
,
    @Json(name = "isExpanded")
    var isExpanded: Boolean = false
) : Parcelable
