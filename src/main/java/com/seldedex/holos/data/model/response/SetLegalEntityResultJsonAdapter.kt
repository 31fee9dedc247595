/*
 * Converts between SetLegalEntityResult and a JSON object with PascalCase keys, using Moshi. The
 * constructor fetches four value adapters once, and each one is reused for every field of its
 * type. fromJson matches each key against options and stores the decoded value in a local. It
 * builds the result only after the object closes. toJson writes the same keys in the same fixed
 * order, and no key is required on input.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetLegalEntityResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetLegalEntityResult>() {

    /**
     * selectName returns the position of the matched name, and that position must stay in step
     * with the when branches in fromJson. For example, "LegalEntity" is at position 12, so branch
     * 12 sets legalEntity. Names are matched exactly, including case.
     */
    private val options = JsonReader.Options.of(
        "AgentCodeCore", "AuthenticationType", "CertificateExpirationDate",
        "DaysToExpiration", "Email", "FirstName", "FullName", "HolosSessionID",
        "HolosSubsystemSuffix", "HolosUserID", "InputChannelID", "LastName",
        "LegalEntity", "Name", "PrincipalID", "RequestToken",
        "SecurityComponent", "SessionID", "SocialIdentityNumber", "Ticket"
    )

    /**
     * Serves keys whose value may be any JSON type, which Moshi decodes into maps, lists, strings,
     * doubles, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "agentCodeCore")
    /**
     * Shared by all ten String-typed keys, not only the one named here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "authenticationType")
    /**
     * javaObjectType requests the boxed Integer rather than primitive int so that JSON null can be
     * held; this adapter is shared by DaysToExpiration, PrincipalID and SessionID.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "daysToExpiration")
    private val nullableLegalEntityAdapter: JsonAdapter<SetLegalEntityResult.LegalEntity?> = moshi.adapter(
        SetLegalEntityResult.LegalEntity::class.java, emptySet(), "legalEntity"
    )

    /**
     * Locals start as null, so an absent key leaves its property null and an empty object yields a
     * result whose fields are all null; a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SetLegalEntityResult {
        reader.beginObject()
        var agentCodeCore: Any? = null
        var authenticationType: String? = null
        var certificateExpirationDate: String? = null
        var daysToExpiration: Int? = null
        var email: Any? = null
        var firstName: Any? = null
        var fullName: String? = null
        var holosSessionID: String? = null
        var holosSubsystemSuffix: Any? = null
        var holosUserID: String? = null
        var inputChannelID: String? = null
        var lastName: Any? = null
        var legalEntity: SetLegalEntityResult.LegalEntity? = null
        var name: String? = null
        var principalID: Int? = null
        var requestToken: String? = null
        var securityComponent: Any? = null
        var sessionID: Int? = null
        var socialIdentityNumber: String? = null
        var ticket: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0  -> agentCodeCore = nullableAnyAdapter.fromJson(reader)
                1  -> authenticationType = nullableStringAdapter.fromJson(reader)
                2  -> certificateExpirationDate = nullableStringAdapter.fromJson(reader)
                // Throws if the value is not a whole number within Int range, such as 2.5.
                3  -> daysToExpiration = nullableIntAdapter.fromJson(reader)
                4  -> email = nullableAnyAdapter.fromJson(reader)
                5  -> firstName = nullableAnyAdapter.fromJson(reader)
                6  -> fullName = nullableStringAdapter.fromJson(reader)
                7  -> holosSessionID = nullableStringAdapter.fromJson(reader)
                8  -> holosSubsystemSuffix = nullableAnyAdapter.fromJson(reader)
                9  -> holosUserID = nullableStringAdapter.fromJson(reader)
                10 -> inputChannelID = nullableStringAdapter.fromJson(reader)
                11 -> lastName = nullableAnyAdapter.fromJson(reader)
                // The nested object is decoded by whatever LegalEntity adapter Moshi supplied, and
                // a JSON null leaves legalEntity null.
                12 -> legalEntity = nullableLegalEntityAdapter.fromJson(reader)
                13 -> name = nullableStringAdapter.fromJson(reader)
                14 -> principalID = nullableIntAdapter.fromJson(reader)
                15 -> requestToken = nullableStringAdapter.fromJson(reader)
                16 -> securityComponent = nullableAnyAdapter.fromJson(reader)
                17 -> sessionID = nullableIntAdapter.fromJson(reader)
                18 -> socialIdentityNumber = nullableStringAdapter.fromJson(reader)
                19 -> ticket = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional and must follow the constructor's parameter order. The compiler
        // does not catch a swap between two arguments of the same type.
        return SetLegalEntityResult(
            agentCodeCore, authenticationType, certificateExpirationDate, daysToExpiration,
            email, firstName, fullName, holosSessionID, holosSubsystemSuffix, holosUserID,
            inputChannelID, lastName, legalEntity, name, principalID, requestToken,
            securityComponent, sessionID, socialIdentityNumber, ticket
        )
    }

    /**
     * A null result object is rejected rather than written as JSON null. Null fields inside it go
     * to their adapters, and the writer's serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value: SetLegalEntityResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys use the same spelling and order as options, so output from toJson reads back
        // through fromJson into the same fields.
        writer.name("AgentCodeCore"); nullableAnyAdapter.toJson(writer, value.agentCodeCore)
        writer.name("AuthenticationType"); nullableStringAdapter.toJson(writer, value.authenticationType)
        writer.name("CertificateExpirationDate"); nullableStringAdapter.toJson(writer, value.certificateExpirationDate)
        writer.name("DaysToExpiration"); nullableIntAdapter.toJson(writer, value.daysToExpiration)
        writer.name("Email"); nullableAnyAdapter.toJson(writer, value.email)
        writer.name("FirstName"); nullableAnyAdapter.toJson(writer, value.firstName)
        writer.name("FullName"); nullableStringAdapter.toJson(writer, value.fullName)
        writer.name("HolosSessionID"); nullableStringAdapter.toJson(writer, value.holosSessionID)
        writer.name("HolosSubsystemSuffix"); nullableAnyAdapter.toJson(writer, value.holosSubsystemSuffix)
        writer.name("HolosUserID"); nullableStringAdapter.toJson(writer, value.holosUserID)
        writer.name("InputChannelID"); nullableStringAdapter.toJson(writer, value.inputChannelID)
        writer.name("LastName"); nullableAnyAdapter.toJson(writer, value.lastName)
        writer.name("LegalEntity"); nullableLegalEntityAdapter.toJson(writer, value.legalEntity)
        writer.name("Name"); nullableStringAdapter.toJson(writer, value.name)
        writer.name("PrincipalID"); nullableIntAdapter.toJson(writer, value.principalID)
        writer.name("RequestToken"); nullableStringAdapter.toJson(writer, value.requestToken)
        writer.name("SecurityComponent"); nullableAnyAdapter.toJson(writer, value.securityComponent)
        writer.name("SessionID"); nullableIntAdapter.toJson(writer, value.sessionID)
        writer.name("SocialIdentityNumber"); nullableStringAdapter.toJson(writer, value.socialIdentityNumber)
        writer.name("Ticket"); nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    /**
     * Fixed label shown when this adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SetLegalEntityResult)"
}
