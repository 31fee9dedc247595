/*
 * Converts a LayoutVersion to and from a JSON object with six keys, and only Pages is required.
 * The field adapters are resolved once per instance and reused for every read and write. Reading
 * fills a nullable local for each key, skips unknown keys, and after the closing brace rejects a
 * missing page list. Writing names the keys in the same order as the options list.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LayoutVersionJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutVersion>() {
    /**
     * Position in this list is the index that selectName returns, and it must match the branch
     * numbers in fromJson.
     */
    private val options = JsonReader.Options.of("Metadata", "Pages", "__type", "VersionMajor", "VersionMinor", "Width")
    private val nullableMetadataAdapter = moshi.adapter<Metadata?>(
        Metadata::class.java,
        emptySet(),
        "metadata"
    )
    /**
     * Built from a parameterized List<Page> type so that Moshi returns an adapter for the element
     * type rather than for a raw list.
     */
    private val listOfPageAdapter: JsonAdapter<List<Page>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Page::class.java),
        emptySet(),
        "pages"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "type"
    )
    /**
     * Shared by VersionMajor and VersionMinor; the boxed Integer type lets a JSON null come back
     * as null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "versionMajor"
    )
    /**
     * With the Any type, Moshi's standard object adapter returns plain values: a number arrives as
     * a Double, an object as a Map and an array as a List.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(
        Any::class.java,
        emptySet(),
        "width"
    )

    override fun fromJson(reader: JsonReader): LayoutVersion {
        reader.beginObject()
        var metadata: Metadata? = null
        var pages: List<Page>? = null
        var type: String? = null
        var versionMajor: Int? = null
        var versionMinor: Int? = null
        var width: Any? = null
        while (reader.hasNext()) {
            // There is no else branch because options has six entries, so selectName can only
            // return -1 through 5.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> metadata = nullableMetadataAdapter.fromJson(reader)

                // An explicit null for Pages throws here; an absent Pages key throws
                // missingProperty when the result is built.
                1 -> pages = listOfPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "Pages", reader)

                2 -> type = nullableStringAdapter.fromJson(reader)

                3 -> versionMajor = nullableIntAdapter.fromJson(reader)

                4 -> versionMinor = nullableIntAdapter.fromJson(reader)

                5 -> width = nullableAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return LayoutVersion(
                metadata,
                pages ?: throw Util.missingProperty("pages", "Pages", reader),
                type,
                versionMajor,
                versionMinor,
                width
        )
    }

    override fun toJson(writer: JsonWriter, value_: LayoutVersion?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("Metadata")
            nullableMetadataAdapter.toJson(writer, value_.metadata)
            writer.name("Pages")
            listOfPageAdapter.toJson(writer, value_.pages)
            writer.name("__type")
            nullableStringAdapter.toJson(writer, value_.type)
            writer.name("VersionMajor")
            nullableIntAdapter.toJson(writer, value_.versionMajor)
            writer.name("VersionMinor")
            nullableIntAdapter.toJson(writer, value_.versionMinor)
            writer.name("Width")
            nullableAnyAdapter.toJson(writer, value_.width)
            writer.endObject()
            return
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LayoutVersion)"
    }
}
