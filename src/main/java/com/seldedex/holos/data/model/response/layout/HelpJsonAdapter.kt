/*
 * Converts Help to and from a JSON object with one recognised key. fromJson ignores other keys and
 * leaves text null when Text is absent or null. If Text repeats, the last value is kept. toJson
 * refuses a null Help and always writes the Text key.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [Help].
 *
 * Single property: `Text`, read as any JSON value.
 */
class HelpJsonAdapter(moshi: Moshi) : JsonAdapter<Help>() {

    private val options = JsonReader.Options.of("Text")
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): Help {
        reader.beginObject()
        var text: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0  -> text = nullableAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Help(text = text)
    }

    override fun toJson(writer: JsonWriter, value: Help?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The Any adapter picks how to write the value from the value's runtime type.
        writer.name("Text"); nullableAnyAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Help)"
}
