/*
 * Converts PrincipalData to and from JSON by walking the object key by key and handing each value
 * to one of five adapters chosen by the property's type. Reading matches each key against a fixed
 * name table, keeps the value in a local, and builds the data object only after the whole object
 * is consumed. Writing emits the same fifteen keys in the table's order. The type adapters are
 * fetched once from Moshi at construction and shared by all properties of that type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrincipalDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrincipalData>() {
    /**
     * Each name's position here is the index selectName returns, so the branches in fromJson
     * depend on this order; inserting or reordering a name without renumbering those branches
     * would put values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("UserTypeId", "ChannelActive",
        "IsResident", "Name", "Locality", "SocialIdentityNumber", "UserUniqueIdentifier",
        "LegalEntityID", "WebActive", "IsActive", "Street", "CompanyIdentityNumber", "PrincipalID",
        "SecuritiesUserTypeCode", "PrincipalName")

    /**
     * One adapter per type serves every property of that type; this one reads UserTypeId,
     * UserUniqueIdentifier and LegalEntityID, and the name passed is just the first of them.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "userTypeId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "channelActive")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * PrincipalID is read as a Long, so a value such as 3000000000, above the Int maximum of
     * 2147483647, parses here where the Int adapter would reject it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "principalID")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "securitiesUserTypeCode")

    override fun fromJson(reader: JsonReader): PrincipalData {
        var userTypeId: Int? = null
        var channelActive: Boolean? = null
        var isResident: Boolean? = null
        var name: String? = null
        var locality: String? = null
        var socialIdentityNumber: String? = null
        var userUniqueIdentifier: Int? = null
        var legalEntityID: Int? = null
        var webActive: Boolean? = null
        var isActive: Boolean? = null
        var street: String? = null
        var companyIdentityNumber: String? = null
        var principalID: Long? = null
        var securitiesUserTypeCode: Any? = null
        var principalName: String? = null
        // Fails unless the next token opens an object; keys are then handled in arrival order, so
        // a repeated key overwrites the earlier value and a missing key leaves its local null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userTypeId = nullableIntAdapter.fromJson(reader)
                1 -> channelActive = nullableBooleanAdapter.fromJson(reader)
                2 -> isResident = nullableBooleanAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> locality = nullableStringAdapter.fromJson(reader)
                5 -> socialIdentityNumber = nullableStringAdapter.fromJson(reader)
                6 -> userUniqueIdentifier = nullableIntAdapter.fromJson(reader)
                7 -> legalEntityID = nullableIntAdapter.fromJson(reader)
                8 -> webActive = nullableBooleanAdapter.fromJson(reader)
                9 -> isActive = nullableBooleanAdapter.fromJson(reader)
                10 -> street = nullableStringAdapter.fromJson(reader)
                11 -> companyIdentityNumber = nullableStringAdapter.fromJson(reader)
                12 -> principalID = nullableLongAdapter.fromJson(reader)
                13 -> securitiesUserTypeCode = nullableAnyAdapter.fromJson(reader)
                14 -> principalName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole unknown value, including any nested object or array, so
                    // the next loop pass starts at a key.
                    reader.skipValue()
                }
            }
        }
        // No property is required, so an empty object yields a PrincipalData whose fields are all
        // null.
        reader.endObject()
        return PrincipalData(
            userTypeId = userTypeId,
            channelActive = channelActive,
            isResident = isResident,
            name = name,
            locality = locality,
            socialIdentityNumber = socialIdentityNumber,
            userUniqueIdentifier = userUniqueIdentifier,
            legalEntityID = legalEntityID,
            webActive = webActive,
            isActive = isActive,
            street = street,
            companyIdentityNumber = companyIdentityNumber,
            principalID = principalID,
            securitiesUserTypeCode = securitiesUserTypeCode,
            principalName = principalName
        )
    }

    override fun toJson(writer: JsonWriter, `value`: PrincipalData?) {
        if (`value` == null) {
            // Throws rather than writing null; wrapping this adapter with nullSafe() lets a null
            // PrincipalData be written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UserTypeId")
        // Null properties go through the same adapters; whether their key appears with null or is
        // dropped depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, `value`.userTypeId)
        writer.name("ChannelActive")
        nullableBooleanAdapter.toJson(writer, `value`.channelActive)
        writer.name("IsResident")
        nullableBooleanAdapter.toJson(writer, `value`.isResident)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.name("Locality")
        nullableStringAdapter.toJson(writer, `value`.locality)
        writer.name("SocialIdentityNumber")
        nullableStringAdapter.toJson(writer, `value`.socialIdentityNumber)
        writer.name("UserUniqueIdentifier")
        nullableIntAdapter.toJson(writer, `value`.userUniqueIdentifier)
        writer.name("LegalEntityID")
        nullableIntAdapter.toJson(writer, `value`.legalEntityID)
        writer.name("WebActive")
        nullableBooleanAdapter.toJson(writer, `value`.webActive)
        writer.name("IsActive")
        nullableBooleanAdapter.toJson(writer, `value`.isActive)
        writer.name("Street")
        nullableStringAdapter.toJson(writer, `value`.street)
        writer.name("CompanyIdentityNumber")
        nullableStringAdapter.toJson(writer, `value`.companyIdentityNumber)
        writer.name("PrincipalID")
        nullableLongAdapter.toJson(writer, `value`.principalID)
        writer.name("SecuritiesUserTypeCode")
        nullableAnyAdapter.toJson(writer, `value`.securitiesUserTypeCode)
        writer.name("PrincipalName")
        nullableStringAdapter.toJson(writer, `value`.principalName)
        writer.endObject()
    }

    /**
     * The 47 passed to buildString only sizes the builder up front and does not limit the text.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PrincipalData").append(')')
    }
}
