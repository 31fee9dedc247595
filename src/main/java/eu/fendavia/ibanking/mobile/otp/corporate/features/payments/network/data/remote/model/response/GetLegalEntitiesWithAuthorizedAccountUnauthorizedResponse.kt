/*
 * Moshi parses this response with generated adapters, and Parcelize lets it be passed in a Bundle.
 * The top level pairs one LegalEntity with the list of AuthorizedAccount entries and also carries
 * Locality and PrincipalID, which LegalEntity and each account repeat; each copy is read
 * separately. Nested property names match the JSON keys letter for letter, capitals included.
 * Every property is nullable without a default, so an absent key gives null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** The legal entities, with their authorized accounts, of a user not logged in (GetLegalEntitiesWithAuthorizedAccountUnauthorized). */
@Parcelize
@JsonClass(generateAdapter = true)
data class GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse(
    @Json(name = "AuthorizedAccounts")
    val authorizedAccounts: List<AuthorizedAccount>?,
    @Json(name = "LegalEntity")
    val legalEntity: LegalEntity?,
    @Json(name = "Locality")
    val locality: String?,
    @Json(name = "PrincipalID")
    val principalID: Int?
) : Parcelable {

    /**
     * Integer IDs are typed Int?, so a number with a fraction or beyond the Int range makes Moshi
     * fail the whole response, whereas a missing one is simply null. IsAllowed and
     * IsDefaultAccount are nullable, so null must be told apart from false. BIC and ProductOrder
     * are untyped RawValue values written with Parcel.writeValue, so what Moshi built for them
     * must be a type Parcel supports.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AuthorizedAccount(
        @Json(name = "AccountID")
        val AccountID: Int?,
        @Json(name = "AccountNumber")
        val AccountNumber: String?,
        @Json(name = "BIC")
        val BIC: @RawValue Any?,
        @Json(name = "CurrencyCodeNumeric")
        val CurrencyCodeNumeric: String?,
        @Json(name = "CustomName")
        val CustomName: String?,
        @Json(name = "FunctionCode")
        val FunctionCode: String?,
        @Json(name = "FunctionID")
        val FunctionID: Int?,
        @Json(name = "FunctionName")
        val FunctionName: String?,
        @Json(name = "ID")
        val ID: Int?,
        @Json(name = "InChannelCode")
        val InChannelCode: String?,
        @Json(name = "InChannelID")
        val InChannelID: Int?,
        @Json(name = "IsAllowed")
        val IsAllowed: Boolean?,
        @Json(name = "IsDefaultAccount")
        val IsDefaultAccount: Boolean?,
        @Json(name = "LegalEntityID")
        val LegalEntityID: Int?,
        @Json(name = "OutChannelCode")
        val OutChannelCode: String?,
        @Json(name = "OutChannelID")
        val OutChannelID: Int?,
        @Json(name = "PrincipalID")
        val PrincipalID: Int?,
        @Json(name = "ProductCodeCore")
        val ProductCodeCore: String?,
        @Json(name = "ProductOrder")
        val ProductOrder: @RawValue Any?,
        @Json(name = "SubsystemProductID")
        val SubsystemProductID: Int?,
        @Json(name = "Version")
        val Version: Int?,
        @Json(name = "fwNamespace")
        val fwNamespace: String?,
        @Json(name = "fwStatus")
        val fwStatus: Int?,
        @Json(name = "fwType")
        val fwType: String?
    ) : Parcelable

    /**
     * The active and resident flags are three-state Booleans: true, false or null.
     * SecuritiesUserTypeCode is the only untyped RawValue field here and follows the same
     * Parcel.writeValue rule as the account's BIC. Both identity numbers stay strings, while
     * UserTypeID and UserUniqueIdentifier are Int?.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class LegalEntity(
        @Json(name = "ChannelActive")
        val ChannelActive: Boolean?,
        @Json(name = "CompanyIdentityNumber")
        val CompanyIdentityNumber: String?,
        @Json(name = "IsActive")
        val IsActive: Boolean?,
        @Json(name = "IsResident")
        val IsResident: Boolean?,
        @Json(name = "LegalEntityID")
        val LegalEntityID: Int?,
        @Json(name = "Locality")
        val Locality: String?,
        @Json(name = "Name")
        val Name: String?,
        @Json(name = "PrincipalID")
        val PrincipalID: Int?,
        @Json(name = "PrincipalName")
        val PrincipalName: String?,
        @Json(name = "SecuritiesUserTypeCode")
        val SecuritiesUserTypeCode: @RawValue Any?,
        @Json(name = "SocialIdentityNumber")
        val SocialIdentityNumber: String?,
        @Json(name = "Street")
        val Street: String?,
        @Json(name = "UserTypeID")
        val UserTypeID: Int?,
        @Json(name = "UserUniqueIdentifier")
        val UserUniqueIdentifier: Int?,
        @Json(name = "WebActive")
        val WebActive: Boolean?
    ) : Parcelable
}
