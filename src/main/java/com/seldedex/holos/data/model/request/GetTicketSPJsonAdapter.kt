/*
 * Maps GetTicketSP to and from a JSON object with string fields sin, pin and deviceTime. fromJson
 * accepts the fields in any order, reads them into nullable locals and constructs the object after
 * endObject. toJson always writes the three fields in the order sin, pin, deviceTime.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Serializes to:
 * {
 *   "sin": "...",
 *   "pin": "...",
 *   "deviceTime": "..."
 * }
 */
class GetTicketSPJsonAdapter(moshi: Moshi) : JsonAdapter<GetTicketSP>() {

    /**
     * selectName returns the indices 0, 1 and 2 in this order, so reordering the names means
     * reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sin", "pin", "deviceTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sin")

    override fun fromJson(reader: JsonReader): GetTicketSP {
        var sin: String? = null
        var pin: String? = null
        var deviceTime: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A value that is present but null throws at once. For example, {"sin":null} fails
                // here before any missing-field check runs.
                0 -> sin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sin", "sin", reader)
                1 -> pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin", reader)
                2 -> deviceTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceTime", "deviceTime", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any field still null after the loop was absent from the input. If several are absent,
        // the first one in the order sin, pin, deviceTime is the one reported.
        return GetTicketSP(
            sin = sin ?: throw Util.missingProperty("sin", "sin", reader),
            pin = pin ?: throw Util.missingProperty("pin", "pin", reader),
            deviceTime = deviceTime ?: throw Util.missingProperty("deviceTime", "deviceTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, sp: GetTicketSP?) {
        val data = sp ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sin"); stringAdapter.toJson(writer, data.sin)
        writer.name("pin"); stringAdapter.toJson(writer, data.pin)
        writer.name("deviceTime"); stringAdapter.toJson(writer, data.deviceTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetTicketSP)"
}
