/*
 * Converts one legal-entity JSON object to and from
 * GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity using Moshi. When reading,
 * each key is matched against a fixed option table and its value goes to one of four shared child
 * adapters (Boolean, String, Int, Any). The results are held in locals until the entity is built
 * in a single constructor call. Writing walks the same fifteen keys, in the same order, through
 * the same child adapters. Every field is nullable, so a key that is absent simply ends up null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity].
 */
public class GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse_LegalEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity>() {
    /**
     * Option indices 0 to 14 follow the order of this list and must stay in step with the branches
     * in fromJson; names are matched exactly, case included, against the wire keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ChannelActive",
        "CompanyIdentityNumber", "IsActive", "IsResident", "LegalEntityID", "Locality", "Name",
        "PrincipalID", "PrincipalName", "SecuritiesUserTypeCode", "SocialIdentityNumber", "Street",
        "UserTypeID", "UserUniqueIdentifier", "WebActive")

    /**
     * Each child adapter is resolved once here and reused for every field of its type; the name
     * argument only describes the lookup if it fails, which is why one field name stands for all
     * fields sharing the adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "ChannelActive")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "CompanyIdentityNumber")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "LegalEntityID")

    /**
     * SecuritiesUserTypeCode has no fixed type, so Moshi's Any adapter yields whatever the JSON
     * holds, for example a String, a Double for any number, a Map or a List.
     */
    private val nullableAnyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
        "SecuritiesUserTypeCode")

    /**
     * Fields absent from the object stay null instead of failing, and if a key appears twice the
     * later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity {
        reader.beginObject()
        var channelActive: Boolean? = null
        var companyIdentityNumber: String? = null
        var isActive: Boolean? = null
        var isResident: Boolean? = null
        var legalEntityID: Int? = null
        var locality: String? = null
        var name: String? = null
        var principalID: Int? = null
        var principalName: String? = null
        var securitiesUserTypeCode: Any? = null
        var socialIdentityNumber: String? = null
        var street: String? = null
        var userTypeID: Int? = null
        var userUniqueIdentifier: Int? = null
        var webActive: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra server fields
                    // don't break parsing and the reader is left at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> channelActive = nullableBooleanAdapter.fromJson(reader)
                1 -> companyIdentityNumber = nullableStringAdapter.fromJson(reader)
                2 -> isActive = nullableBooleanAdapter.fromJson(reader)
                3 -> isResident = nullableBooleanAdapter.fromJson(reader)
                // A JSON number with a fraction, or one beyond Int range, makes the Int adapter
                // throw, which aborts the whole object.
                4 -> legalEntityID = nullableIntAdapter.fromJson(reader)
                5 -> locality = nullableStringAdapter.fromJson(reader)
                6 -> name = nullableStringAdapter.fromJson(reader)
                7 -> principalID = nullableIntAdapter.fromJson(reader)
                8 -> principalName = nullableStringAdapter.fromJson(reader)
                9 -> securitiesUserTypeCode = nullableAnyAdapter.fromJson(reader)
                10 -> socialIdentityNumber = nullableStringAdapter.fromJson(reader)
                11 -> street = nullableStringAdapter.fromJson(reader)
                12 -> userTypeID = nullableIntAdapter.fromJson(reader)
                13 -> userUniqueIdentifier = nullableIntAdapter.fromJson(reader)
                14 -> webActive = nullableBooleanAdapter.fromJson(reader)
                else -> continue
            }
        }
        // endObject must follow the loop to consume the closing brace; the entity is built only
        // after the whole object has been read.
        reader.endObject()
        return GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity(
            ChannelActive = channelActive,
            CompanyIdentityNumber = companyIdentityNumber,
            IsActive = isActive,
            IsResident = isResident,
            LegalEntityID = legalEntityID,
            Locality = locality,
            Name = name,
            PrincipalID = principalID,
            PrincipalName = principalName,
            SecuritiesUserTypeCode = securitiesUserTypeCode,
            SocialIdentityNumber = socialIdentityNumber,
            Street = street,
            UserTypeID = userTypeID,
            UserUniqueIdentifier = userUniqueIdentifier,
            WebActive = webActive,
        )
    }

    /**
     * Writes all fifteen keys in option-table order; whether keys with null values appear in the
     * output depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity?) {
        if (value_ == null) {
            // A null entity is rejected here; callers that need null support use the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ChannelActive")
        nullableBooleanAdapter.toJson(writer, value_.ChannelActive)
        writer.name("CompanyIdentityNumber")
        nullableStringAdapter.toJson(writer, value_.CompanyIdentityNumber)
        writer.name("IsActive")
        nullableBooleanAdapter.toJson(writer, value_.IsActive)
        writer.name("IsResident")
        nullableBooleanAdapter.toJson(writer, value_.IsResident)
        writer.name("LegalEntityID")
        nullableIntAdapter.toJson(writer, value_.LegalEntityID)
        writer.name("Locality")
        nullableStringAdapter.toJson(writer, value_.Locality)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.Name)
        writer.name("PrincipalID")
        nullableIntAdapter.toJson(writer, value_.PrincipalID)
        writer.name("PrincipalName")
        nullableStringAdapter.toJson(writer, value_.PrincipalName)
        writer.name("SecuritiesUserTypeCode")
        nullableAnyAdapter.toJson(writer, value_.SecuritiesUserTypeCode)
        writer.name("SocialIdentityNumber")
        nullableStringAdapter.toJson(writer, value_.SocialIdentityNumber)
        writer.name("Street")
        nullableStringAdapter.toJson(writer, value_.Street)
        writer.name("UserTypeID")
        nullableIntAdapter.toJson(writer, value_.UserTypeID)
        writer.name("UserUniqueIdentifier")
        nullableIntAdapter.toJson(writer, value_.UserUniqueIdentifier)
        writer.name("WebActive")
        nullableBooleanAdapter.toJson(writer, value_.WebActive)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(${"GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity"})"
}
