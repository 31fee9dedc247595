/*
 * Models a legal-entities login response in which every field is nullable, so absent or null JSON
 * keys decode to null instead of failing. The top-level result carries login flags, a ticket and a
 * list of principal entries, and the JsonClass annotation gives each class its own Moshi adapter.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLegalEntitiesResult(
    @Json(name = "PinMustBeChanged")
    val pinMustBeChanged: Boolean?,
    @Json(name = "PrincipalData")
    val principalData: List<PrincipalData?>?,
    @Json(name = "Success")
    val success: Boolean?,
    @Json(name = "Ticket")
    val ticket: String?,
    @Json(name = "ForceSecondLoginForMultipleUser")
    val forceSecondLoginForMultipleUser: Boolean?,
    @Json(name = "LastSuccessfulLogon")
    val lastSuccessfulLogon: String?
) {
    /**
     * One principalData entry, and list elements may themselves be null. IsActive and IsResident
     * arrive as strings rather than booleans. securitiesUserTypeCode is Any, so Moshi decodes it
     * as a map, list, string, double, boolean or null, depending on the JSON. documentContent is
     * the only var, so it can be reassigned after decoding.
     */
    @JsonClass(generateAdapter = true)
    data class PrincipalData(
        @Json(name = "ChannelActive")
        val channelActive: Boolean?,
        @Json(name = "CompanyIdentityNumber")
        val companyIdentityNumber: String?,
        @Json(name = "IsActive")
        val isActive: String?,
        @Json(name = "IsResident")
        val isResident: String?,
        @Json(name = "LegalEntityID")
        val legalEntityID: String?,
        @Json(name = "Locality")
        val locality: String?,
        @Json(name = "LegalEntityName")
        val name: String?,
        @Json(name = "PrincipalID")
        val principalID: String?,
        @Json(name = "PrincipalName")
        val principalName: String?,
        @Json(name = "SecuritiesUserTypeCode")
        val securitiesUserTypeCode: Any?,
        @Json(name = "SocialIdentityNumber")
        val socialIdentityNumber: String?,
        @Json(name = "Street")
        val street: String?,
        @Json(name = "UserTypeID")
        val userTypeID: String?,
        @Json(name = "UserUniqueIdentifier")
        val userUniqueIdentifier: String?,
        @Json(name = "WebActive")
        val webActive: Boolean?,
        @Json(name = "DocumentContent")
        var documentContent: String?,
    )
}
