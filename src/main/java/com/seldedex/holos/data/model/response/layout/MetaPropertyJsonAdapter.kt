/*
 * Converts a MetaProperty to and from a JSON object with MetaPropertyID, Name and Value keys, all
 * optional. The adapters are resolved once when the instance is built, and the string adapter
 * serves both text fields. Reading skips unknown keys and always builds a result, so an empty
 * object gives MetaProperty(null, null, null). Writing names the three keys in a fixed order.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetaPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<MetaProperty>() {
    private val options = JsonReader.Options.of("MetaPropertyID", "Name", "Value")
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "metaPropertyID"
    )
    /**
     * Shared by both Name and Value, even though the property label passed here is "name".
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): MetaProperty {
        reader.beginObject()
        var metaPropertyID: Int? = null
            var name: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for an unknown key, or 0 to 2 by position in options, so the
            // when covers every possible index.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> metaPropertyID = nullableIntAdapter.fromJson(reader)

                1 -> name = nullableStringAdapter.fromJson(reader)

                2 -> value = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // No required-field checks are needed because every constructor parameter accepts null.
        return MetaProperty(
                metaPropertyID,
                name,
                value
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetaProperty?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("MetaPropertyID")
            nullableIntAdapter.toJson(writer, value_.metaPropertyID)
            writer.name("Name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("Value")
            nullableStringAdapter.toJson(writer, value_.value)
            writer.endObject()
        } else {
            // Null is refused here; writing nullable values needs the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MetaProperty)"
    }
}
