/*
 * Maps AuthenticationType to and from a JSON object with four keys. Every property is nullable, so
 * fromJson never fails on a missing or null key: each property stays null unless its key appears,
 * and the last occurrence of a repeated key wins. toJson writes all four names in a fixed order
 * and passes null values to the writer.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthenticationTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthenticationType>() {
    /**
     * The index order here is what selectName returns, so it must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AuthenticationTypeCode",
            "AuthenticationApplicationIndex", "AuthenticationDetailTypeCode",
            "AuthenticationTypeDetails")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "authenticationTypeCode")

    /**
     * Moshi's adapter for Any reads a JSON object into a Map, an array into a List and numbers as
     * Double, and keeps strings and booleans as they are, so the details arrive as these generic
     * types.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "authenticationTypeDetails")

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AuthenticationType").append(')') }

    /**
     * Null fields are handed to the writer as JSON null; the writer's serializeNulls setting
     * decides whether their names stay in the output.
     */
    public override fun toJson(writer: JsonWriter, value_: AuthenticationType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AuthenticationTypeCode")
        nullableStringAdapter.toJson(writer, value_.authenticationTypeCode)
        writer.name("AuthenticationApplicationIndex")
        nullableStringAdapter.toJson(writer, value_.authenticationApplicationIndex)
        writer.name("AuthenticationDetailTypeCode")
        nullableStringAdapter.toJson(writer, value_.authenticationDetailTypeCode)
        writer.name("AuthenticationTypeDetails")
        nullableAnyAdapter.toJson(writer, value_.authenticationTypeDetails)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): AuthenticationType {
        var authenticationTypeCode: String? = null
        var authenticationApplicationIndex: String? = null
        var authenticationDetailTypeCode: String? = null
        var authenticationTypeDetails: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> authenticationTypeCode = nullableStringAdapter.fromJson(reader)
                1 -> authenticationApplicationIndex = nullableStringAdapter.fromJson(reader)
                2 -> authenticationDetailTypeCode = nullableStringAdapter.fromJson(reader)
                3 -> authenticationTypeDetails = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthenticationType(
                authenticationTypeCode = authenticationTypeCode,
                authenticationApplicationIndex = authenticationApplicationIndex,
                authenticationDetailTypeCode = authenticationDetailTypeCode,
                authenticationTypeDetails = authenticationTypeDetails
        )
    }
}
