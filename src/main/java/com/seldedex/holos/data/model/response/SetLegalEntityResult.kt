/*
 * Describes the JSON response for setting a legal entity, decoded by Moshi into a session and user
 * record with a nested legal entity. Each property maps a PascalCase JSON key to a camelCase
 * Kotlin name through its Json annotation. Every property is nullable, so a missing or null key
 * decodes to null. Properties typed Any? take whatever JSON value arrives, which Moshi gives as a
 * map, list, string, number, boolean or null.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this class's adapter at compile time, so the codegen processor must run in
 * the build.
 */
@JsonClass(generateAdapter = true)
data class SetLegalEntityResult(
    @Json(name = "AgentCodeCore")
    val agentCodeCore: Any?,
    @Json(name = "AuthenticationType")
    val authenticationType: String?,
    @Json(name = "CertificateExpirationDate")
    val certificateExpirationDate: String?,
    @Json(name = "DaysToExpiration")
    val daysToExpiration: Int?,
    @Json(name = "Email")
    val email: Any?,
    @Json(name = "FirstName")
    val firstName: Any?,
    @Json(name = "FullName")
    val fullName: String?,
    @Json(name = "HolosSessionID")
    val holosSessionID: String?,
    @Json(name = "HolosSubsystemSuffix")
    val holosSubsystemSuffix: Any?,
    @Json(name = "HolosUserID")
    val holosUserID: String?,
    @Json(name = "InputChannelID")
    val inputChannelID: String?,
    @Json(name = "LastName")
    val lastName: Any?,
    @Json(name = "LegalEntity")
    val legalEntity: LegalEntity?,
    @Json(name = "Name")
    val name: String?,
    @Json(name = "PrincipalID")
    val principalID: Int?,
    @Json(name = "RequestToken")
    val requestToken: String?,
    @Json(name = "SecurityComponent")
    val securityComponent: Any?,
    @Json(name = "SessionID")
    val sessionID: Int?,
    @Json(name = "SocialIdentityNumber")
    val socialIdentityNumber: String?,
    @Json(name = "Ticket")
    val ticket: String?
) {
    /**
     * Nested object under the LegalEntity key, with its own generated adapter. Locality is a var,
     * so it can be reassigned after decoding, which also changes what equals and hashCode return.
     */
    @JsonClass(generateAdapter = true)
    data class LegalEntity(
        @Json(name = "CompanyIdentityNumber")
        val companyIdentityNumber: String?,
        @Json(name = "IsActive")
        val isActive: Boolean?,
        @Json(name = "IsResident")
        val isResident: Boolean?,
        @Json(name = "LegalEntityID")
        val legalEntityID: Int?,
        @Json(name = "Locality")
        var locality: String?,
        @Json(name = "Name")
        val name: String?,
        @Json(name = "SecuritiesUserTypeCode")
        val securitiesUserTypeCode: String?,
        @Json(name = "Street")
        val street: String?,
    )
}
