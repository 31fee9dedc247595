/*
 * Converts between JSON objects with the keys "MetaProperties" and "MetadataID" and Metadata
 * values, using Moshi. fromJson reads the object once, matches each key to an index in the options
 * table, hands the value to a delegate adapter resolved from the Moshi instance, and skips keys it
 * does not know. Either property stays null when its key is missing. toJson always writes both
 * keys in a fixed order and throws for a null Metadata.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Metadata>() {

    /**
     * Index order here must match the branches in fromJson: 0 is MetaProperties and 1 is
     * MetadataID.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("MetaProperties", "MetadataID")

    private val nullableListOfMetaPropertyAdapter: JsonAdapter<List<MetaProperty>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MetaProperty::class.java), emptySet(), "metaProperties")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "metadataID")

    override fun fromJson(reader: JsonReader): Metadata {
        // Both locals start as null, so a missing key gives a null property rather than an error.
        var metaProperties: List<MetaProperty>? = null
        var metadataID: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> metaProperties = nullableListOfMetaPropertyAdapter.fromJson(reader)
                1 -> metadataID = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name; otherwise the next loop pass
                    // would read the value as if it were a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Metadata(
            metaProperties = metaProperties,
            metadataID = metadataID
        )
    }

    override fun toJson(writer: JsonWriter, value_: Metadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written even when the property is null, and they must match the options
        // table for output to parse back.
        writer.name("MetaProperties")
        nullableListOfMetaPropertyAdapter.toJson(writer, value_.metaProperties)
        writer.name("MetadataID")
        nullableIntAdapter.toJson(writer, value_.metadataID)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
		append("GeneratedJsonAdapter(").append("Metadata").append(')')
	}
}
