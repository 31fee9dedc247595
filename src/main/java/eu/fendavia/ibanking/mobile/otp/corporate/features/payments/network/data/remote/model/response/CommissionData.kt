/*
 * Moshi reads the commission response into these classes through generated adapters, and Parcelize
 * lets the result travel in a Bundle or Intent. The top-level object owns two lists:
 * AuthenticationType entries, each owning a list of AuthenticationTypeDetail rows, and OrderObject
 * entries for the orders themselves. Every top-level property is nullable, so a missing key yields
 * null rather than a parse failure; only isPaymentOrderInsufficientFunds also has a default.
 * Amounts, rates and that flag arrive as strings here, so callers must parse them; the one numeric
 * amount is OrderObject.amount.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The commission the bank computes for an order before it is sent (GetCommissionForOrderSendingV4),
 * with the authentication types the order may be signed with and the orders as the bank sees them.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CommissionData(
    @Json(name = "AuthenticationTypes")
    val authenticationTypes: List<AuthenticationType>?,
    @Json(name = "CommissionAmount")
    val commissionAmount: String?,
    @Json(name = "CommissionCurrencyCode")
    val commissionCurrencyCode: String?,
    @Json(name = "FakeJsonParam")
    val fakeJsonParam: String?,
    @Json(name = "EncryptedOrderContent")
    val encryptedOrderContent: String?,
    @Json(name = "ExchangeRate")
    val exchangeRate: String?,
    @Json(name = "OutputAmount")
    val outputAmount: String?,
    @Json(name = "OrderObject")
    val orderObjects: List<CommissionData.OrderObject>?,
    @Json(name = "DomesticAmount")
    val domesticAmount: String?,
    @Json(name = "DomesticCurrencyCode")
    val domesticCurrencyCode: String?,
    @Json(name = "Name")
    val name: String?,
    @Json(name = "NickName")
    val nickName: String?,
    @Json(name = "CreditAccount")
    val creditAccount: String?,
    @Json(name = "IsPaymentOrderInsufficientFunds")
    val isPaymentOrderInsufficientFunds: String? = null
) : Parcelable {

    /**
     * Each property has a default, so the generated adapter uses it when the key is absent, but an
     * explicit JSON null for either non-null String property still fails the parse with
     * JsonDataException. authenticationTypeDetailsSms is kept untyped and, as a RawValue, is
     * written with Parcel.writeValue, so whatever Moshi built for it (map, list, string, number or
     * boolean) must be a type Parcel can hold. The priority is only carried; nothing here orders
     * entries by it.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AuthenticationType(
        @Json(name = "AuthenticationApplicationIndex")
        val authenticationApplicationIndex: String = "",
        @Json(name = "AuthenticationDetailTypeCode")
        val authenticationDetailTypeCode: String = "",
        @Json(name = "AuthenticationTypeCode")
        val authenticationTypeCode: String? = null,
        @Json(name = "AuthenticationTypeDetails")
        val authenticationTypeDetails: List<AuthenticationTypeDetail>? = null,
        @Json(name = "AuthenticationTypeDetailsSMS")
        val authenticationTypeDetailsSms: @RawValue Any? = null,
        @Json(name = "AuthenticationTypePriority")
        val authenticationTypePriority: Int? = null
    ) : Parcelable

    /**
     * fieldName, fieldDirection and fieldCharMax are required: with a non-null type and no
     * default, a missing key or a null value makes Moshi throw JsonDataException. Because this
     * list sits inside AuthenticationType, one bad row fails the whole CommissionData parse. The
     * remaining properties may be absent and then stay null; fieldPriority is a string while the
     * character limits are integers.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AuthenticationTypeDetail(
        @Json(name = "FieldName")
        val fieldName: String,
        @Json(name = "FieldPriority")
        val fieldPriority: String? = null,
        @Json(name = "FieldDirection")
        val fieldDirection: String,
        @Json(name = "FieldCharMin")
        val fieldCharMin: Int? = null,
        @Json(name = "FieldCharMax")
        val fieldCharMax: Int,
        @Json(name = "FieldCharCount")
        val fieldCharCount: Int? = null
    ) : Parcelable

    /**
     * Every property is nullable with no default, so any key the bank leaves out reads as null.
     * Several keys repeat ones at the top level, such as CreditAccount, ExchangeRate and the
     * commission amount and currency, and the two levels are read independently; nothing here
     * reconciles them. amount is the only Double, while IDs, signatureCount and all dates stay
     * strings as sent.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OrderObject(
        @Json(name = "ExchangeCurrencyCode")
        val exchangeCurrencyCode: String?,
        @Json(name = "SumOrderNumber")
        val sumOrderNumber: String?,
        @Json(name = "OrderName")
        val orderName: String?,
        @Json(name = "LegalEntityID")
        val legalEntityID: String?,
        @Json(name = "CreditAccount")
        val creditAccount: String?,
        @Json(name = "DebitCurrencyCode")
        val debitCurrencyCode: String?,
        @Json(name = "DebitAccount")
        val debitAccount: String?,
        @Json(name = "Amount")
        val amount: Double?,
        @Json(name = "ErrorMessage")
        val errorMessage: String?,
        @Json(name = "Priority")
        val priority: String?,
        @Json(name = "ReferenceNumber")
        val referenceNumber: String?,
        @Json(name = "DebtorName")
        val debtorName: String?,
        @Json(name = "EndPaymentDate")
        val endPaymentDate: String?,
        @Json(name = "PaymentID")
        val paymentID: String?,
        @Json(name = "DebtorIdentityNumber")
        val debtorIdentityNumber: String?,
        @Json(name = "SpecificErrorCode")
        val specificErrorCode: String?,
        @Json(name = "ExchangeRate")
        val exchangeRate: String?,
        @Json(name = "OrderContent")
        val orderContent: String?,
        @Json(name = "State")
        val state: String?,
        @Json(name = "ProcessedDateCore")
        val processedDateCore: String?,
        @Json(name = "ErrorCode")
        val errorCode: String?,
        @Json(name = "OrderType")
        val orderType: String?,
        @Json(name = "ReceiveDate")
        val receiveDate: String?,
        @Json(name = "OrderNumber")
        val orderNumber: String?,
        @Json(name = "Status")
        val status: String?,
        @Json(name = "SignatureCount")
        val signatureCount: String?,
        @Json(name = "OrderPackageID")
        val orderPackageID: String?,
        @Json(name = "TransactionID")
        val transactionID: String?,
        @Json(name = "DebitAccountID")
        val debitAccountID: String?,
        @Json(name = "StartPaymentDate")
        val startPaymentDate: String?,
        @Json(name = "GroupOrderNumber")
        val groupOrderNumber: String?,
        @Json(name = "OriginalOrderID")
        val originalOrderID: String?,
        @Json(name = "PaymentDetails")
        val paymentDetails: String?,
        @Json(name = "OrderNumberCore")
        val orderNumberCore: String?,
        @Json(name = "CreditorName")
        val creditorName: String?,
        @Json(name = "ValueDate")
        val valueDate: String?,
        @Json(name = "DueDate")
        val dueDate: String?,
        @Json(name = "CommissionAmount")
        val commissionAmount: String?,
        @Json(name = "CommissionCurrencyCode")
        val commissionCurrencyCode: String?,
        @Json(name = "CreditCurrencyCode")
        val creditCurrencyCode: String?,
        @Json(name = "Channel")
        val channel: String?,
        @Json(name = "DebitAccountIBAN")
        val debitAccountIBAN: String?,
        @Json(name = "CreditAccountIBAN")
        val creditAccountIBAN: String?,
        @Json(name = "IndividualID")
        val individualID: String?,
        @Json(name = "AccountSignatureCode")
        val accountSignatureCode: String?,
        @Json(name = "SignatureContent")
        val signatureContent: String?,
        @Json(name = "SubsystemID")
        val subsystemID: String?
    ) : Parcelable
}
