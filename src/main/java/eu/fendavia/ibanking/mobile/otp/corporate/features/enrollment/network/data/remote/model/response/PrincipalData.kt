/*
 * Describes the principal record read from a JSON response: each property maps to a capitalised
 * JSON key, and every one is nullable, so an absent or null key yields null instead of a parse
 * error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * SecuritiesUserTypeCode is typed Any?, so it holds whatever JSON shape arrives, such as a String,
 * Double, Map or List, and callers must check its type before use.
 */
@JsonClass(generateAdapter = true)
data class PrincipalData(
    @param:Json(name = "UserTypeId")
    val userTypeId: Int?,
    @param:Json(name = "ChannelActive")
    val channelActive: Boolean?,
    @param:Json(name = "IsResident")
    val isResident: Boolean?,
    @param:Json(name = "Name")
    val name: String?,
    @param:Json(name = "Locality")
    val locality: String?,
    @param:Json(name = "SocialIdentityNumber")
    val socialIdentityNumber: String?,
    @param:Json(name = "UserUniqueIdentifier")
    val userUniqueIdentifier: Int?,
    @param:Json(name = "LegalEntityID")
    val legalEntityID: Int?,
    @param:Json(name = "WebActive")
    val webActive: Boolean?,
    @param:Json(name = "IsActive")
    val isActive: Boolean?,
    @param:Json(name = "Street")
    val street: String?,
    @param:Json(name = "CompanyIdentityNumber")
    val companyIdentityNumber: String?,
    @param:Json(name = "PrincipalID")
    val principalID: Long?,
    @param:Json(name = "SecuritiesUserTypeCode")
    val securitiesUserTypeCode: Any?,
    @param:Json(name = "PrincipalName")
    val principalName: String?
)
