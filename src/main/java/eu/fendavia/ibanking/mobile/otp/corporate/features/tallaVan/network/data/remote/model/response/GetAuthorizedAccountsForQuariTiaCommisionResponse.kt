/*
 * Maps one account entry of the commission-accounts response and lets it stand as a drop-down
 * spinner item. Moshi's generated adapter fills each field from the JSON key named in its @Json
 * annotation. Every field is nullable, so a key that is missing or null leaves null instead of
 * failing the parse. @Parcelize makes the object Parcelable so it can be passed in a Bundle, and
 * the two @RawValue fields, typed Any?, are written as generic parcel values. The three spinner
 * properties are worked out on every read from accountNumber and customName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * An account the commission of a foreign order may be charged to (GetAuthorizedAccountsForQuariTiaCommisionSOG).
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class GetAuthorizedAccountsForQuariTiaCommisionResponse(
    @Json(name = "ID") val id: Int?,
    @Json(name = "fwType") val fwType: String?,
    @Json(name = "fwNamespace") val fwNamespace: String?,
    @Json(name = "fwStatus") val fwStatus: Int?,
    @Json(name = "Version") val version: Int?,
    @Json(name = "PrincipalID") val principalId: Int?,
    @Json(name = "LegalEntityID") val legalEntityId: Int?,
    @Json(name = "FunctionName") val functionName: String?,
    @Json(name = "FunctionID") val functionId: Int?,
    @Json(name = "FunctionCode") val functionCode: String?,
    @Json(name = "InChannelID") val inChannelId: Int?,
    @Json(name = "InChannelCode") val inChannelCode: String?,
    @Json(name = "OutChannelID") val outChannelId: Int?,
    @Json(name = "OutChannelCode") val outChannelCode: String?,
    @Json(name = "AccountID") val accountId: Int?,
    @Json(name = "AccountNumber") val accountNumber: String?,
    @Json(name = "CurrencyCodeNumeric") val currencyCodeNumeric: String?,
    @Json(name = "BIC") val bic: @RawValue Any?,
    @Json(name = "IsAllowed") val isAllowed: Boolean?,
    @Json(name = "SubsystemProductID") val subsystemProductId: Int?,
    @Json(name = "ProductCodeCore") val productCodeCore: String?,
    @Json(name = "CustomName") val customName: String?,
    @Json(name = "IsDefaultAccount") val isDefaultAccount: Boolean?,
    @Json(name = "ProductOrder") val productOrder: @RawValue Any?,
) : Parcelable, OutlineDropDownSpinnerItem {
    /** The commission account list shows the formatted number; the code is the number itself. */
    override val displayInfo: String get() = accountNumber.formatAccountNumber()
    // A null customName gives an empty description instead of null.
    override val description: String get() = customName.orEmpty()
    // A null accountNumber gives "" here, so all items without a number share the same empty code.
    override val code: String get() = accountNumber.orEmpty()
}
