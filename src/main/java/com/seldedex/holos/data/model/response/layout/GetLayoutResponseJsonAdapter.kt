/*
 * Reads and writes GetLayoutResponse, whose only recognised key is "d". fromJson skips other keys
 * and throws as soon as "d" holds null. It also throws after the object ends if "d" never
 * appeared, so a returned response always has a layout. toJson rejects a null response and writes
 * only "d".
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [GetLayoutResponse]; the layout is required under the "d" key.
 */
class GetLayoutResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetLayoutResponse>() {

    private val options = JsonReader.Options.of("d")
    private val holosLayoutAdapter: JsonAdapter<HolosLayout> =
        moshi.adapter(HolosLayout::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): GetLayoutResponse {
        reader.beginObject()
        var data: HolosLayout? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // The thrown error names property data_, JSON key "d" and the reader's current
                // path.
                0  -> data = holosLayoutAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "d", reader)
            }
        }
        reader.endObject()
        return GetLayoutResponse(
            data = data ?: throw Util.missingProperty("data_", "d", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetLayoutResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("d"); holosLayoutAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetLayoutResponse)"
}
