/*
 * Converts a JSON object to AuthenticationTypeDetails and back with Moshi's streaming reader and
 * writer. options lists the seven JSON keys, and selectName turns each incoming name into an index
 * into that list. fromJson uses the index to pick which local variable receives the value, and all
 * seven values go through one shared String adapter. toJson writes the same keys in the same
 * order. Renaming a key means changing options, the when branches and toJson together.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthenticationTypeDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthenticationTypeDetails>() {

    /**
     * Position matters: index 0 is FieldName and index 6 is FieldDisplayName, matching the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FieldName",
        "FieldPriority",
        "FieldDirection",
        "FieldCharMin",
        "FieldCharMax",
        "FieldCharCount",
        "FieldDisplayName")

    /**
     * A single adapter serves all seven properties because each one is String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "fieldName")

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("AuthenticationTypeDetails").append(')')
        }

    /**
     * Each local starts as null, so a key missing from the JSON leaves its property null. For
     * example, {"FieldName":"A","Extra":1} gives fieldName "A" and six nulls. A repeated key keeps
     * its last value, because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): AuthenticationTypeDetails {
        var fieldName: String? = null
        var fieldPriority: String? = null
        var fieldDirection: String? = null
        var fieldCharMin: String? = null
        var fieldCharMax: String? = null
        var fieldCharCount: String? = null
        var fieldDisplayName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's position in options, or -1 for any name not listed there.
            when (reader.selectName(options)) {
                0 -> fieldName = nullableStringAdapter.fromJson(reader)
                1 -> fieldPriority = nullableStringAdapter.fromJson(reader)
                2 -> fieldDirection = nullableStringAdapter.fromJson(reader)
                3 -> fieldCharMin = nullableStringAdapter.fromJson(reader)
                4 -> fieldCharMax = nullableStringAdapter.fromJson(reader)
                5 -> fieldCharCount = nullableStringAdapter.fromJson(reader)
                6 -> fieldDisplayName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the loop positioned at the next
                    // name instead of inside the unknown entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthenticationTypeDetails(
            fieldName = fieldName,
            fieldPriority = fieldPriority,
            fieldDirection = fieldDirection,
            fieldCharMin = fieldCharMin,
            fieldCharMax = fieldCharMax,
            fieldCharCount = fieldCharCount,
            fieldDisplayName = fieldDisplayName
        )
    }

    /**
     * Writes all seven keys in the order of options and passes each property to the adapter
     * whether or not it is null.
     */
    override fun toJson(writer: JsonWriter, value: AuthenticationTypeDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FieldName")
        nullableStringAdapter.toJson(writer, value.fieldName)
        writer.name("FieldPriority")
        nullableStringAdapter.toJson(writer, value.fieldPriority)
        writer.name("FieldDirection")
        nullableStringAdapter.toJson(writer, value.fieldDirection)
        writer.name("FieldCharMin")
        nullableStringAdapter.toJson(writer, value.fieldCharMin)
        writer.name("FieldCharMax")
        nullableStringAdapter.toJson(writer, value.fieldCharMax)
        writer.name("FieldCharCount")
        nullableStringAdapter.toJson(writer, value.fieldCharCount)
        writer.name("FieldDisplayName")
        nullableStringAdapter.toJson(writer, value.fieldDisplayName)
        writer.endObject()
    }
}
