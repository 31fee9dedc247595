/*
 * Converts UserData to and from a JSON object keyed by the capitalized names in options. Reading
 * walks the object key by key, maps each name to its index in options, and sends the value to one
 * of three value adapters; UserData is then built from whatever was seen. Writing emits all ten
 * keys in one fixed order. The value adapters are fetched from Moshi once, in the constructor, and
 * both directions reuse them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserData>() {
    /**
     * The index order here must match the when branches in fromJson (for example, index 3 is
     * IsActive), so adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CompanyIdentityNumber",
            "LegalEntityName", "Street", "IsActive", "LegalEntityID", "IsResident", "UserTypeID",
            "SocialIdentityNumber", "PrincipalID", "MobileNumber")

    /**
     * This one adapter serves all six String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "companyIdentityNumber")

    /**
     * javaObjectType requests the boxed Boolean adapter instead of the primitive one, so a JSON
     * null comes back as null rather than raising an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    /**
     * This adapter is boxed for the same reason and is shared by LegalEntityID and UserTypeID.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "legalEntityID")

    /**
     * The result "GeneratedJsonAdapter(UserData)" is 30 characters, which fits the initial
     * capacity of 34.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserData").append(')')
    }

    /**
     * No key is required, so {} yields ten null properties; a repeated key overwrites the earlier
     * value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): UserData {
        var companyIdentityNumber: String? = null
        var legalEntityName: String? = null
        var street: String? = null
        var isActive: Boolean? = null
        var legalEntityID: Int? = null
        var isResident: Boolean? = null
        var userTypeID: Int? = null
        var socialIdentityNumber: String? = null
        var principalID: String? = null
        var mobileNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's position in options (for example, "Street" gives 2), or
            // -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    // skipValue also skips a nested object or array as a whole, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
                0 -> companyIdentityNumber = nullableStringAdapter.fromJson(reader)
                1 -> legalEntityName = nullableStringAdapter.fromJson(reader)
                2 -> street = nullableStringAdapter.fromJson(reader)
                3 -> isActive = nullableBooleanAdapter.fromJson(reader)
                4 -> legalEntityID = nullableIntAdapter.fromJson(reader)
                5 -> isResident = nullableBooleanAdapter.fromJson(reader)
                6 -> userTypeID = nullableIntAdapter.fromJson(reader)
                7 -> socialIdentityNumber = nullableStringAdapter.fromJson(reader)
                8 -> principalID = nullableStringAdapter.fromJson(reader)
                9 -> mobileNumber = nullableStringAdapter.fromJson(reader)
            }
        }
        // This consumes the closing brace, which leaves the reader positioned after this object.
        reader.endObject()
        return UserData(
                companyIdentityNumber = companyIdentityNumber,
                legalEntityName = legalEntityName,
                street = street,
                isActive = isActive,
                legalEntityID = legalEntityID,
                isResident = isResident,
                userTypeID = userTypeID,
                socialIdentityNumber = socialIdentityNumber,
                principalID = principalID,
                mobileNumber = mobileNumber
        )
    }

    /**
     * Null properties are passed on and written as JSON null; whether their keys then appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UserData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key spellings here must match options, or fromJson would skip them when reading the
        // output back.
        writer.name("CompanyIdentityNumber")
        nullableStringAdapter.toJson(writer, value.companyIdentityNumber)
        writer.name("LegalEntityName")
        nullableStringAdapter.toJson(writer, value.legalEntityName)
        writer.name("Street")
        nullableStringAdapter.toJson(writer, value.street)
        writer.name("IsActive")
        nullableBooleanAdapter.toJson(writer, value.isActive)
        writer.name("LegalEntityID")
        nullableIntAdapter.toJson(writer, value.legalEntityID)
        writer.name("IsResident")
        nullableBooleanAdapter.toJson(writer, value.isResident)
        writer.name("UserTypeID")
        nullableIntAdapter.toJson(writer, value.userTypeID)
        writer.name("SocialIdentityNumber")
        nullableStringAdapter.toJson(writer, value.socialIdentityNumber)
        writer.name("PrincipalID")
        nullableStringAdapter.toJson(writer, value.principalID)
        writer.name("MobileNumber")
        nullableStringAdapter.toJson(writer, value.mobileNumber)
        writer.endObject()
    }
}
