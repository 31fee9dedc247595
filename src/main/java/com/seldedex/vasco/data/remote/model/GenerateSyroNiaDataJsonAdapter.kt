/*
 * Converts GenerateSyroNiaData to and from a JSON object with Moshi. Both keys are required, and
 * unknown keys are skipped. A missing key or a JSON null value makes reading fail with an
 * exception.
 */
package com.seldedex.vasco.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateSyroNiaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateSyroNiaData>() {
    /**
     * selectName returns 0 for tokenSerialNumber and 1 for hotpCode, following this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tokenSerialNumber", "hotpCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tokenSerialNumber")

    /**
     * Keys may come in any order. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): GenerateSyroNiaData {
        var tokenSerialNumber: String? = null
        var hotpCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once, before the rest of the
                // object is read.
                0 -> tokenSerialNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tokenSerialNumber", "tokenSerialNumber", reader)
                1 -> hotpCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hotpCode", "hotpCode", reader)
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Consumes the unknown key's whole value so the next hasNext call sees the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty, after the whole object has
        // been consumed.
        return GenerateSyroNiaData(
                tokenSerialNumber = tokenSerialNumber ?: throw
                        Util.missingProperty("tokenSerialNumber", "tokenSerialNumber", reader),
                hotpCode = hotpCode ?: throw Util.missingProperty("hotpCode", "hotpCode", reader)
        )
    }

    /**
     * A null value throws; nullSafe() is needed to write null.
     */
    override fun toJson(writer: JsonWriter, value: GenerateSyroNiaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenSerialNumber")
        stringAdapter.toJson(writer, value.tokenSerialNumber)
        writer.name("hotpCode")
        stringAdapter.toJson(writer, value.hotpCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenerateSyroNiaData)"
}
