/*
 * Converts SyroNiaData to and from a JSON object with Moshi. fromJson collects five required
 * string fields in any order and skips unknown keys. It fails on a JSON null at once, and on a
 * missing key only after the object ends. toJson writes all five fields in declaration order.
 */
package com.seldedex.vasco.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyroNiaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyroNiaData>() {
    /**
     * selectName returns 0 through 4 in this order, and the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fullActivationData",
            "eventReactivationCounter", "userId", "tokenPrefix", "qrCode")

    /**
     * One String adapter serves all five fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fullActivationData")

    /**
     * Each field starts null so that fromJson can tell, after the loop, whether its key appeared.
     */
    override fun fromJson(reader: JsonReader): SyroNiaData {
        var fullActivationData: String? = null
        var eventReactivationCounter: String? = null
        var userId: String? = null
        var tokenPrefix: String? = null
        var qrCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last value is kept.
            when (reader.selectName(options)) {
                0 -> fullActivationData = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fullActivationData", "fullActivationData",
                        reader)
                1 -> eventReactivationCounter = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("eventReactivationCounter",
                        "eventReactivationCounter", reader)
                2 -> userId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "userId", reader)
                3 -> tokenPrefix = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tokenPrefix", "tokenPrefix", reader)
                4 -> qrCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("qrCode", "qrCode", reader)
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Skips the value of an unrecognised key, whatever its shape, so the loop
                    // stays aligned on key names.
                    reader.skipValue()
                }
            }
        }
        // The object is fully consumed before the check for required fields, so the reader sits
        // past the closing brace when a missing-key error is raised.
        reader.endObject()
        // Fields are checked in declaration order. If both userId and qrCode are missing, the
        // error names userId.
        return SyroNiaData(
                fullActivationData = fullActivationData ?: throw
                        Util.missingProperty("fullActivationData", "fullActivationData", reader),
                eventReactivationCounter = eventReactivationCounter ?: throw
                        Util.missingProperty("eventReactivationCounter",
                        "eventReactivationCounter", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                tokenPrefix = tokenPrefix ?: throw Util.missingProperty("tokenPrefix",
                        "tokenPrefix", reader),
                qrCode = qrCode ?: throw Util.missingProperty("qrCode", "qrCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SyroNiaData?) {
        if (value == null) {
            // nullSafe() is needed for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullActivationData")
        stringAdapter.toJson(writer, value.fullActivationData)
        writer.name("eventReactivationCounter")
        stringAdapter.toJson(writer, value.eventReactivationCounter)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("tokenPrefix")
        stringAdapter.toJson(writer, value.tokenPrefix)
        writer.name("qrCode")
        // qrCode is written last, matching the declaration order.
        stringAdapter.toJson(writer, value.qrCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SyroNiaData)"
}
