/*
 * Converts between JSON objects and `Title` values through Moshi. `fromJson` reads only the "Text"
 * member, using the nullable String adapter from the shared `Moshi` instance, and `toJson` writes
 * an object holding just that member.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JsonAdapter for [Title].
 */
class TitleJsonAdapter(moshi: Moshi) : JsonAdapter<Title>() {
    /**
     * `selectName` returns 0 for "Text", the only entry here, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Text")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): Title {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown members lose both name and value, so the reader stays aligned; when
                    // "Text" is absent, `text` stays null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Title(text)
    }

    override fun toJson(writer: JsonWriter, value: Title?) {
        // A null `Title` throws instead of producing JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Title)"
}
