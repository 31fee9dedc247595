/*
 * Holds one user record exchanged as JSON, with each Kotlin property bound to a capitalized JSON
 * key through @Json.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a missing or null key leaves that property null instead of
 * failing; generateAdapter = true makes Moshi use UserDataJsonAdapter rather than reflection.
 */
@JsonClass(generateAdapter = true)
data class UserData(
    @Json(name = "CompanyIdentityNumber")
    val companyIdentityNumber: String?,
    @Json(name = "LegalEntityName")
    val legalEntityName: String?,
    @Json(name = "Street")
    val street: String?,
    @Json(name = "IsActive")
    val isActive: Boolean?,
    @Json(name = "LegalEntityID")
    val legalEntityID: Int?,
    @Json(name = "IsResident")
    val isResident: Boolean?,
    @Json(name = "UserTypeID")
    val userTypeID: Int?,
    @Json(name = "SocialIdentityNumber")
    val socialIdentityNumber: String?,
    @Json(name = "PrincipalID")
    val principalID: String?,
    @Json(name = "MobileNumber")
    val mobileNumber: String?
)
