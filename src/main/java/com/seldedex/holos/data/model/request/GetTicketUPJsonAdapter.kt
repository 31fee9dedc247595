/*
 * Reads and writes GetTicketUP as a JSON object with string fields username and password. fromJson
 * gathers each field into a nullable local while it scans the keys and checks both only once the
 * object is closed. toJson writes username and then password with one shared string adapter.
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
 *   "username": "...",
 *   "password": "..."
 * }
 */
class GetTicketUPJsonAdapter(moshi: Moshi) : JsonAdapter<GetTicketUP>() {

    /**
     * selectName maps username to 0, password to 1 and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

    override fun fromJson(reader: JsonReader): GetTicketUP {
        var username: String? = null
        var password: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GetTicketUP(
            username = username ?: throw Util.missingProperty("username", "username", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, up: GetTicketUP?) {
        // Null input is refused, so callers that need nullable output must wrap this adapter with
        // nullSafe().
        val data = up ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("username"); stringAdapter.toJson(writer, data.username)
        writer.name("password"); stringAdapter.toJson(writer, data.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetTicketUP)"
}
