/*
 * Describes one account as returned in JSON, with 23 nullable string fields, and can be passed in
 * a Parcel. Each @Json name must match its key exactly, and some differ in case from the Kotlin
 * property: "functionCode" maps to FunctionCode and "outChannelID" maps to outChannelID. Flags
 * such as IsAllowed and IsDefaultAccount stay strings, so callers compare text rather than
 * booleans. toString replaces the data-class default with a hand-built listing of every field.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi generates the adapter at build time, and since every parameter is nullable, a key missing
 * from the JSON leaves that property null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ManagedDomesticAccounts(

    @Json(name = "AccountID")
    val accountID: String?,

    @Json(name = "AccountNumber")
    val accountNumber: String?,

    @Json(name = "BIC")
    val BIC: String?,

    @Json(name = "CurrencyCodeNumeric")
    val currencyCodeNumeric: String?,

    @Json(name = "CustomName")
    val customName: String?,

    @Json(name = "functionCode")
    val FunctionCode: String?,

    @Json(name = "functionID")
    val FunctionID: String?,

    @Json(name = "FunctionName")
    val functionName: String?,

    @Json(name = "ID")
    val ID: String?,

    @Json(name = "InChannelCode")
    val InChannelCode: String?,

    @Json(name = "InChannelID")
    val InChannelID: String?,

    @Json(name = "IsAllowed")
    val isAllowed: String?,

    @Json(name = "IsDefaultAccount")
    val isDefaultAccount: String?,

    @Json(name = "LegalEntityID")
    val legalEntityID: String?,

    @Json(name = "OutChannelCode")
    val OutChannelCode: String?,

    @Json(name = "outChannelID")
    val outChannelID: String?,

    @Json(name = "PrincipalID")
    val principalID: String?,

    @Json(name = "ProductCodeCore")
    val productCodeCore: String?,

    @Json(name = "ProductOrder")
    val productOrder: String?,

    @Json(name = "SubsystemProductID")
    val subsystemProductID: String?,

    @Json(name = "fwNamespace")
    val fwNamespace: String?,

    @Json(name = "fwStatus")
    val fwStatus: String?,

    @Json(name = "fwType")
    val fwType: String?
) : Parcelable {
    // The 495 is only a starting capacity for the builder, which grows if the text runs longer,
    // and a null field is appended as the text null.
    override fun toString(): String =buildString(495) {
		append("ManagedDomesticAccounts(accountID=").append(accountID)
		append(", accountNumber=").append(accountNumber)
		append(", BIC=").append(BIC)
		append(", currencyCodeNumeric=").append(currencyCodeNumeric)
		append(", customName=").append(customName)
		// Labels use the Kotlin property names, so this prints FunctionCode even though the JSON
		// key is functionCode.
		append(", FunctionCode=").append(FunctionCode)
		append(", FunctionID=").append(FunctionID)
		append(", functionName=").append(functionName)
		append(", ID=").append(ID)
		append(", InChannelCode=").append(InChannelCode)
		append(", InChannelID=").append(InChannelID)
		append(", isAllowed=").append(isAllowed)
		append(", isDefaultAccount=").append(isDefaultAccount)
		append(", legalEntityID=").append(legalEntityID)
		append(", OutChannelCode=").append(OutChannelCode)
		append(", outChannelID=").append(outChannelID)
		append(", principalID=").append(principalID)
		append(", productCodeCore=").append(productCodeCore)
		append(", productOrder=").append(productOrder)
		append(", subsystemProductID=").append(subsystemProductID)
		append(", fwNamespace=").append(fwNamespace)
		append(", fwStatus=").append(fwStatus)
		append(", fwType=").append(fwType)
		// Fields appear in declaration order, so with every field null the result reads
		// ManagedDomesticAccounts(accountID=null, accountNumber=null, and so on up to
		// fwType=null).
		append(')')
	}
}
