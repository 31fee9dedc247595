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

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AuthorizedAccount(
        @Json(name = "AccountID")
        val accountID: Int?,
        @Json(name = "AccountNumber")
        val accountNumber: String?,
        @Json(name = "BIC")
        val bic: @RawValue Any?,
        @Json(name = "CurrencyCodeNumeric")
        val currencyCodeNumeric: String?,
        @Json(name = "CustomName")
        val customName: String?,
        @Json(name = "FunctionCode")
        val functionCode: String?,
        @Json(name = "FunctionID")
        val functionID: Int?,
        @Json(name = "FunctionName")
        val functionName: String?,
        @Json(name = "ID")
        val id: Int?,
        @Json(name = "InChannelCode")
        val inChannelCode: String?,
        @Json(name = "InChannelID")
        val inChannelID: Int?,
        @Json(name = "IsAllowed")
        val isAllowed: Boolean?,
        @Json(name = "IsDefaultAccount")
        val isDefaultAccount: Boolean?,
        @Json(name = "LegalEntityID")
        val legalEntityID: Int?,
        @Json(name = "OutChannelCode")
        val outChannelCode: String?,
        @Json(name = "OutChannelID")
        val outChannelID: Int?,
        @Json(name = "PrincipalID")
        val principalID: Int?,
        @Json(name = "ProductCodeCore")
        val productCodeCore: String?,
        @Json(name = "ProductOrder")
        val productOrder: @RawValue Any?,
        @Json(name = "SubsystemProductID")
        val subsystemProductID: Int?,
        @Json(name = "Version")
        val version: Int?,
        @Json(name = "fwNamespace")
        val fwNamespace: String?,
        @Json(name = "fwStatus")
        val fwStatus: Int?,
        @Json(name = "fwType")
        val fwType: String?
    ) : Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class LegalEntity(
        @Json(name = "ChannelActive")
        val channelActive: Boolean?,
        @Json(name = "CompanyIdentityNumber")
        val companyIdentityNumber: String?,
        @Json(name = "IsActive")
        val isActive: Boolean?,
        @Json(name = "IsResident")
        val isResident: Boolean?,
        @Json(name = "LegalEntityID")
        val legalEntityID: Int?,
        @Json(name = "Locality")
        val locality: String?,
        @Json(name = "Name")
        val name: String?,
        @Json(name = "PrincipalID")
        val principalID: Int?,
        @Json(name = "PrincipalName")
        val principalName: String?,
        @Json(name = "SecuritiesUserTypeCode")
        val securitiesUserTypeCode: @RawValue Any?,
        @Json(name = "SocialIdentityNumber")
        val socialIdentityNumber: String?,
        @Json(name = "Street")
        val street: String?,
        @Json(name = "UserTypeID")
        val userTypeID: Int?,
        @Json(name = "UserUniqueIdentifier")
        val userUniqueIdentifier: Int?,
        @Json(name = "WebActive")
        val webActive: Boolean?
    ) : Parcelable
}
