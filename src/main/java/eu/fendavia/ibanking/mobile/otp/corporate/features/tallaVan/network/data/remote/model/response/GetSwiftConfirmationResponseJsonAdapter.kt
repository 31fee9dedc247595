/*
 * Converts GetSwiftConfirmationResponse to and from JSON, matching keys by position in a shared
 * options table and delegating each value to a String or Int adapter obtained from the Moshi
 * instance. Reading fills local variables and builds the object once the JSON object closes, so
 * absent keys stay null. Writing emits all five keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetSwiftConfirmationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSwiftConfirmationResponse>() {

    /**
     * Key order here must match the indices 0–4 in fromJson; reordering these strings without
     * renumbering the when branches assigns values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fwNamespace",
        "DocumentExtension",
        "DocumentContent",
        "ID",
        "fwStatus",
    )

    /**
     * One adapter serves all three string fields; the field name passed is used only by Moshi for
     * the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fwNamespace")
    /**
     * javaObjectType requests the boxed Integer adapter rather than primitive int, which allows
     * null ID and fwStatus values.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Whether null properties appear in the output depends on the writer's serializeNulls setting,
     * since each adapter writes null for them.
     */
    override fun toJson(writer: JsonWriter, value: GetSwiftConfirmationResponse?) {
        if (value == null) {
            // A null top-level value is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("DocumentExtension")
        nullableStringAdapter.toJson(writer, value.documentExtension)
        writer.name("DocumentContent")
        nullableStringAdapter.toJson(writer, value.documentContent)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.endObject()
    }

    /**
     * Throws if the next token is not an object; if a key repeats, the last occurrence wins
     * because each branch overwrites its variable.
     */
    override fun fromJson(reader: JsonReader): GetSwiftConfirmationResponse {
        var fnNamespace: String? = null
        var documentExtension: String? = null
        var documentContent: String? = null
        var id: Int? = null
        var fwStatus: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unrecognised key.
            when (reader.selectName(options)) {
                0 -> fnNamespace = nullableStringAdapter.fromJson(reader)
                1 -> documentExtension = nullableStringAdapter.fromJson(reader)
                2 -> documentContent = nullableStringAdapter.fromJson(reader)
                3 -> id = nullableIntAdapter.fromJson(reader)
                4 -> fwStatus = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys have both name and value consumed so the loop can continue past
                    // them without failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetSwiftConfirmationResponse(
            fwNamespace = fnNamespace,
            documentExtension = documentExtension,
            documentContent = documentContent,
            id = id,
            fwStatus = fwStatus,
        )
    }

    /**
     * Fixed label shown when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetSwiftConfirmationResponse)"
}
