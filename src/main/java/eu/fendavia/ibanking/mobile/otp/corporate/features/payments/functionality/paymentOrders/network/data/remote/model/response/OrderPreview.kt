package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/** One order's preview as the bank gives it. */
@Parcelize
@JsonClass(generateAdapter = true)
data class OrderPreview(
    @Json(name = "DebtorBankName")
    val debtorBankName: String? = null,
    @Json(name = "CurrencyCode")
    val currencyCode: String? = null,
    @Json(name = "PaymentPurpose")
    val paymentPurpose: String? = null,
    @Json(name = "fwNamespace")
    val fwNamespace: String? = null,
    @Json(name = "fwStatus")
    val fwStatus: Int? = null,
    @Json(name = "OrderType")
    val orderType: String? = null,
    @Json(name = "ReceiveDate")
    val receiveDate: String? = null,
    @Json(name = "CreditBankName")
    val creditBankName: String? = null,
    @Json(name = "ID")
    val iD: Int? = null,
    @Json(name = "PBO")
    val pBO: String? = null,
    @Json(name = "DebtorName")
    val debtorName: String? = null,
    @Json(name = "CommissionCurrencyCode")
    val commissionCurrencyCode: String? = null,
    @Json(name = "CodeAndProgram")
    val codeAndProgram: String? = null,
    @Json(name = "Status")
    val status: String? = null,
    @Json(name = "PaymentCode")
    val paymentCode: String? = null,
    @Json(name = "CreditAccount")
    val creditAccount: String? = null,
    @Json(name = "CommissionAmount")
    val commissionAmount: Double? = null,
    @Json(name = "PaymentAccount")
    val paymentAccount: String? = null,
    @Json(name = "BudgetAccount")
    val budgetAccount: String? = null,
    @Json(name = "OrderMode")
    val orderMode: String? = null,
    @Json(name = "Rate")
    val rate: String? = null,
    @Json(name = "Reference")
    val reference: String? = null,
    @Json(name = "Amount")
    val amount: String? = null,
    @Json(name = "Channel")
    val channel: Int? = null,
    @Json(name = "fwType")
    val fwType: String? = null,
    @Json(name = "PBZ")
    val pBZ: String? = null,
    @Json(name = "CreditorName")
    val creditorName: String? = null,
    @Json(name = "ProductID")
    val productID: Int? = null,
    @Json(name = "DebitAccount")
    val debitAccount: String? = null,
    @Json(name = "WithdrawalAllowed")
    val withdrawalAllowed: String? = null,
    @Json(name = "OrderDate")
    val orderDate: String? = null,
    @Json(name = "CurrencyCodeNumeric")
    val currencyCodeNumeric: Int? = null,
    @Json(name = "ChannelName")
    val channelName: String? = null,
    @Json(name = "CreditorModel")
    val creditorModel: String? = null,
    @Json(name = "StatusNum")
    val statusNum: String? = null,
    @Json(name = "DebtorAddress")
    val debtorAddress: String? = null,
    @Json(name = "CreditorCity")
    val creditorCity: String? = null,
    @Json(name = "DebtorCity")
    val debtorCity: String? = null,
    @Json(name = "CreditorAddress")
    val creditorAddress: String? = null
) : Parcelable
