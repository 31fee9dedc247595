/*
 * Converts LoginPinRequest to and from a JSON object that holds four string fields. fromJson
 * accepts the keys in any order and drops unknown keys. It rejects an explicit null as soon as it
 * is read and reports an absent key only after endObject. toJson writes pin, sin, appType and
 * deviceTime in that fixed order, each through the single string adapter created at construction.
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
 *   "pin": "...",
 *   "sin": "...",
 *   "appType": "...",
 *   "deviceTime": "..."
 * }
 */
class LoginPinRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginPinRequest>() {

    /**
     * Each name's position here is the index selectName returns, matching branches 0 to 3, and a
     * key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pin", "sin", "appType", "deviceTime")
    /**
     * One String adapter is reused for all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pin")

    override fun fromJson(reader: JsonReader): LoginPinRequest {
        var pin: String? = null
        var sin: String? = null
        var appType: String? = null
        var deviceTime: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin", reader)
                1 -> sin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sin", "sin", reader)
                2 -> appType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appType", "appType", reader)
                3 -> deviceTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceTime", "deviceTime", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If several keys are absent, only the first one in the order pin, sin, appType,
        // deviceTime is reported.
        return LoginPinRequest(
            pin = pin ?: throw Util.missingProperty("pin", "pin", reader),
            sin = sin ?: throw Util.missingProperty("sin", "sin", reader),
            appType = appType ?: throw Util.missingProperty("appType", "appType", reader),
            deviceTime = deviceTime ?: throw Util.missingProperty("deviceTime", "deviceTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: LoginPinRequest?) {
        // Null input throws an NPE instead of being written as a JSON null.
        val data = request ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("pin"); stringAdapter.toJson(writer, data.pin)
        writer.name("sin"); stringAdapter.toJson(writer, data.sin)
        writer.name("appType"); stringAdapter.toJson(writer, data.appType)
        writer.name("deviceTime"); stringAdapter.toJson(writer, data.deviceTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginPinRequest)"
}
