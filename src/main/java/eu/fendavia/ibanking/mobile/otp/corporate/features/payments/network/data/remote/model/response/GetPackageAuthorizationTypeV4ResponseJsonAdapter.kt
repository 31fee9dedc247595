/*
 * Converts JSON objects to and from GetPackageAuthorizationTypeV4Response. Two delegate adapters
 * are built once from the Moshi instance given to the constructor and reused on every call: one
 * for nullable strings and one for the details list. fromJson collects values into locals and
 * builds the response at the end. toJson writes the same four keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetPackageAuthorizationTypeV4ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetPackageAuthorizationTypeV4Response>() {
    /**
     * selectName returns the position of a key in this list, so the numbered branches in fromJson
     * depend on this exact order. Reordering keys here without renumbering those branches would
     * swap fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "AuthenticationTypeCode",
            "AuthenticationApplicationIndex",
            "AuthenticationDetailTypeCode",
            "AuthenticationTypeDetails"
        )

    /**
     * This adapter is shared by all three string fields. The field name passed here only labels
     * Moshi's error reports and does not tie the adapter to that one field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "authenticationTypeCode"
        )

    private val nullableListOfAuthenticationTypeDetailsAdapter: JsonAdapter<List<AuthenticationTypeDetails>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AuthenticationTypeDetails::class.java
            ),
            emptySet(),
            "authenticationTypeDetails"
        )

    /**
     * A key missing from the input leaves its field null, and a key that appears twice keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): GetPackageAuthorizationTypeV4Response {
        var authenticationTypeCode: String? = null
        var authenticationApplicationIndex: String? = null
        var authenticationDetailTypeCode: String? = null
        var authenticationTypeDetails: List<AuthenticationTypeDetails>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For a name not in options, selectName returns -1 and leaves the name unread. That is
            // why the unknown branch must skip the name before it skips the value.
            when (reader.selectName(this.options)) {
                0 -> authenticationTypeCode = this.nullableStringAdapter.fromJson(reader)
                1 -> authenticationApplicationIndex = this.nullableStringAdapter.fromJson(reader)
                2 -> authenticationDetailTypeCode = this.nullableStringAdapter.fromJson(reader)
                3 -> authenticationTypeDetails =
                    this.nullableListOfAuthenticationTypeDetailsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPackageAuthorizationTypeV4Response(
            authenticationTypeCode = authenticationTypeCode,
            authenticationApplicationIndex = authenticationApplicationIndex,
            authenticationDetailTypeCode = authenticationDetailTypeCode,
            authenticationTypeDetails = authenticationTypeDetails
        )
    }

    /**
     * Writes all four keys every time. A null field is passed to the writer as JSON null, and
     * whether it appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: GetPackageAuthorizationTypeV4Response?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("AuthenticationTypeCode")
        this.nullableStringAdapter.toJson(writer, value_.authenticationTypeCode)

        writer.name("AuthenticationApplicationIndex")
        this.nullableStringAdapter.toJson(writer, value_.authenticationApplicationIndex)

        writer.name("AuthenticationDetailTypeCode")
        this.nullableStringAdapter.toJson(writer, value_.authenticationDetailTypeCode)

        writer.name("AuthenticationTypeDetails")
        this.nullableListOfAuthenticationTypeDetailsAdapter.toJson(
            writer,
            value_.authenticationTypeDetails
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetPackageAuthorizationTypeV4Response)"
}
