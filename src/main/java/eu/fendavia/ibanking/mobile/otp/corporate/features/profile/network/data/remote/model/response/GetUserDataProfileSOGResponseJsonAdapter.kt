/*
 * Converts GetUserDataProfileSOGResponse to and from a JSON object with 35 keys. Each value goes
 * through one of four shared Moshi adapters, chosen by the property's type: nullable Boolean,
 * String, Int or Any. Writing emits every key in a fixed order. Reading walks the object's keys,
 * maps each key to an index through the options table, keeps the value in a local, and builds the
 * response from those locals only after the object ends. Three things must stay in step: the key
 * list in options, the index numbers in fromJson and the order of the positional constructor call,
 * because nothing ties them together except their order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetUserDataProfileSOGResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserDataProfileSOGResponse>() {

    /**
     * Keys match by exact, case-sensitive string, so "Fullname" here will not match "FullName" in
     * a payload. selectName returns the key's zero-based position in this list; for example, "ID"
     * gives 6 and "fwType" gives 34. To add a key, append it and add a matching when branch in
     * fromJson; inserting it elsewhere shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "IsActive",
        "FirstName",
        "Fullname",
        "Name",
        "SecuritiesUserTypeID",
        "PassportNumber",
        "ID",
        "SecuritiesUserTypeCode",
        "SecurityUserID",
        "Street",
        "LastName",
        "LegalEntityID",
        "PersonalIdentifierNumber",
        "fwNamespace",
        "StreetNumber",
        "MobileNumber",
        "SecuritiesUserTypeName",
        "UserTypeCode",
        "SocialIdentityNumber",
        "IsResident",
        "LocalityID",
        "LegalEntityName",
        "CompanyIdentityNumber",
        "IdentityGroupID",
        "PersonalID",
        "BirthDate",
        "ManagingPrincipalID",
        "fwStatus",
        "UserTypeID",
        "PrincipalID",
        "MiddleName",
        "IndividualID",
        "AgentCodeCore",
        "PhoneNumber",
        "fwType",
    )

    /**
     * There is one adapter per value type, shared by all properties of that type. The last
     * argument names only the first property that uses it and does not limit which properties the
     * adapter serves.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")
    /**
     * Properties typed Any? accept whatever JSON value appears. Moshi's object adapter hands back
     * strings, numbers as Double, booleans, maps or lists, so callers must check the runtime type
     * before using the value.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "securitiesUserTypeID")
    /**
     * Int properties rely on Moshi's int adapter, which reads through nextInt. A fractional
     * number, or one outside Int range, makes the read fail rather than being rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Writes a single JSON object whose keys follow the same order as options, each value going
     * through the adapter for its property type.
     */
    override fun toJson(writer: JsonWriter, value: GetUserDataProfileSOGResponse?) {
        // The adapter rejects a null response itself; only a nullSafe() wrapper around it turns
        // null into a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("IsActive")
        nullableBooleanAdapter.toJson(writer, value.isActive)

        writer.name("FirstName")
        nullableStringAdapter.toJson(writer, value.firstName)

        writer.name("Fullname")
        nullableStringAdapter.toJson(writer, value.fullName)

        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("SecuritiesUserTypeID")
        // The Any adapter picks its writer from the runtime class of the value, so a map is
        // written as an object and a list as an array.
        nullableAnyAdapter.toJson(writer, value.securitiesUserTypeID)

        writer.name("PassportNumber")
        nullableAnyAdapter.toJson(writer, value.passportNumber)

        // The JSON key ID is stored in id.
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("SecuritiesUserTypeCode")
        nullableAnyAdapter.toJson(writer, value.securitiesUserTypeCode)

        writer.name("SecurityUserID")
        nullableIntAdapter.toJson(writer, value.securityUserID)

        writer.name("Street")
        nullableStringAdapter.toJson(writer, value.street)

        writer.name("LastName")
        nullableStringAdapter.toJson(writer, value.lastName)

        writer.name("LegalEntityID")
        nullableIntAdapter.toJson(writer, value.legalEntityId)

        writer.name("PersonalIdentifierNumber")
        nullableAnyAdapter.toJson(writer, value.personalIdentifierNumber)

        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)

        writer.name("StreetNumber")
        nullableStringAdapter.toJson(writer, value.streetNumber)

        writer.name("MobileNumber")
        nullableStringAdapter.toJson(writer, value.mobileNumber)

        writer.name("SecuritiesUserTypeName")
        nullableAnyAdapter.toJson(writer, value.securitiesUserTypeName)

        writer.name("UserTypeCode")
        nullableStringAdapter.toJson(writer, value.userTypeCode)

        writer.name("SocialIdentityNumber")
        nullableStringAdapter.toJson(writer, value.socialIdentityNumber)

        writer.name("IsResident")
        nullableBooleanAdapter.toJson(writer, value.isResident)

        writer.name("LocalityID")
        nullableIntAdapter.toJson(writer, value.localityID)

        writer.name("LegalEntityName")
        nullableStringAdapter.toJson(writer, value.legalEntityName)

        writer.name("CompanyIdentityNumber")
        nullableStringAdapter.toJson(writer, value.companyIdentityNumber)

        writer.name("IdentityGroupID")
        nullableIntAdapter.toJson(writer, value.identityGroupID)

        writer.name("PersonalID")
        nullableAnyAdapter.toJson(writer, value.personalID)

        writer.name("BirthDate")
        nullableStringAdapter.toJson(writer, value.birthDate)

        writer.name("ManagingPrincipalID")
        nullableIntAdapter.toJson(writer, value.managingPrincipalID)

        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)

        writer.name("UserTypeID")
        nullableIntAdapter.toJson(writer, value.userTypeID)

        writer.name("PrincipalID")
        nullableIntAdapter.toJson(writer, value.principalID)

        writer.name("MiddleName")
        nullableStringAdapter.toJson(writer, value.middleName)

        writer.name("IndividualID")
        nullableIntAdapter.toJson(writer, value.individualID)

        writer.name("AgentCodeCore")
        nullableAnyAdapter.toJson(writer, value.agentCodeCore)

        writer.name("PhoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)

        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.endObject()
    }

    /**
     * Every field starts at null, so a key missing from the payload leaves its property null. If a
     * key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): GetUserDataProfileSOGResponse {
        var isActive: Boolean? = null
        var firstName: String? = null
        var fullName: String? = null
        var name: String? = null
        var securitiesUserTypeId: Any? = null
        var passportNumber: Any? = null
        var responseId: Int? = null
        var securitiesUserTypeCode: Any? = null
        var securityUserId: Int? = null
        var street: String? = null
        var lastName: String? = null
        var legalEntityId: Int? = null
        var personalIdentifierNumber: Any? = null
        var fwNamespace: String? = null
        var streetNumber: String? = null
        var mobileNumber: String? = null
        var securitiesUserTypeName: Any? = null
        var userTypeCode: String? = null
        var socialIdentityNumber: String? = null
        var isResident: Boolean? = null
        var localityId: Int? = null
        var legalEntityName: String? = null
        var companyIdentityNumber: String? = null
        var identityGroupId: Int? = null
        var personalId: Any? = null
        var birthDate: String? = null
        var managingPrincipalId: Int? = null
        var fwStatus: Int? = null
        var userTypeId: Int? = null
        var principalId: Int? = null
        var middleName: String? = null
        var individualId: Int? = null
        var agentCodeCore: Any? = null
        var phoneNumber: String? = null
        var fwType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for the payload {"ID": 7, "Extra": 1}, selectName yields 6 for ID, which
            // stores 7 in responseId, and -1 for Extra.
            when (reader.selectName(options)) {
                0 -> isActive = nullableBooleanAdapter.fromJson(reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> fullName = nullableStringAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> securitiesUserTypeId = nullableAnyAdapter.fromJson(reader)
                5 -> passportNumber = nullableAnyAdapter.fromJson(reader)
                // The JSON key ID lands in the local responseId, which is passed as the seventh
                // constructor argument.
                6 -> responseId = nullableIntAdapter.fromJson(reader)
                7 -> securitiesUserTypeCode = nullableAnyAdapter.fromJson(reader)
                8 -> securityUserId = nullableIntAdapter.fromJson(reader)
                9 -> street = nullableStringAdapter.fromJson(reader)
                10 -> lastName = nullableStringAdapter.fromJson(reader)
                11 -> legalEntityId = nullableIntAdapter.fromJson(reader)
                12 -> personalIdentifierNumber = nullableAnyAdapter.fromJson(reader)
                13 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                14 -> streetNumber = nullableStringAdapter.fromJson(reader)
                15 -> mobileNumber = nullableStringAdapter.fromJson(reader)
                16 -> securitiesUserTypeName = nullableAnyAdapter.fromJson(reader)
                17 -> userTypeCode = nullableStringAdapter.fromJson(reader)
                18 -> socialIdentityNumber = nullableStringAdapter.fromJson(reader)
                19 -> isResident = nullableBooleanAdapter.fromJson(reader)
                20 -> localityId = nullableIntAdapter.fromJson(reader)
                21 -> legalEntityName = nullableStringAdapter.fromJson(reader)
                22 -> companyIdentityNumber = nullableStringAdapter.fromJson(reader)
                23 -> identityGroupId = nullableIntAdapter.fromJson(reader)
                24 -> personalId = nullableAnyAdapter.fromJson(reader)
                25 -> birthDate = nullableStringAdapter.fromJson(reader)
                26 -> managingPrincipalId = nullableIntAdapter.fromJson(reader)
                27 -> fwStatus = nullableIntAdapter.fromJson(reader)
                28 -> userTypeId = nullableIntAdapter.fromJson(reader)
                29 -> principalId = nullableIntAdapter.fromJson(reader)
                30 -> middleName = nullableStringAdapter.fromJson(reader)
                31 -> individualId = nullableIntAdapter.fromJson(reader)
                32 -> agentCodeCore = nullableAnyAdapter.fromJson(reader)
                33 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                34 -> fwType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // When selectName returns -1 it has not consumed the name, so skipName must
                    // run before skipValue. Together they drop unknown keys instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject expects the reader to be at the closing brace, and the loop only exits there,
        // once hasNext returns false.
        reader.endObject()

        // The arguments are positional, so their order must match the response constructor's
        // parameter order. Swapping two entries of the same type, such as two Int IDs, would still
        // compile and would silently mix up the values.
        return GetUserDataProfileSOGResponse(
            isActive,
            firstName,
            fullName,
            name,
            securitiesUserTypeId,
            passportNumber,
            responseId,
            securitiesUserTypeCode,
            securityUserId,
            street,
            lastName,
            legalEntityId,
            personalIdentifierNumber,
            fwNamespace,
            streetNumber,
            mobileNumber,
            securitiesUserTypeName,
            userTypeCode,
            socialIdentityNumber,
            isResident,
            localityId,
            legalEntityName,
            companyIdentityNumber,
            identityGroupId,
            personalId,
            birthDate,
            managingPrincipalId,
            fwStatus,
            userTypeId,
            principalId,
            middleName,
            individualId,
            agentCodeCore,
            phoneNumber,
            fwType,
        )
    }

    /**
     * Returns a fixed label that identifies this adapter in logs and debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(GetUserDataProfileSOGResponse)"
    }
}
